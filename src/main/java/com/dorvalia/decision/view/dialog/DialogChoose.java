/*
 * Result dialog with a title, the chosen text and one button that dismisses it. Setters return the
 * dialog so a caller can chain title, text and size before showing, and changeFont applies the
 * app's bold serif face to both texts on request.
 */
package com.dorvalia.decision.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvalia.decision.R;
import com.dorvalia.decision.util.StringUtil;

/**
 * Shows a game's result: a title, the chosen text and a button that closes it.
 */
public class DialogChoose extends Dialog {

    private TextView tvChooseTitle;
    private TextView tvChooseInfo;

    public DialogChoose(Activity activity) {
        super(activity);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose);
        // A transparent window background lets the layout's own shape show at the edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvChooseTitle = findViewById(R.id.tvChooseTitle);
        tvChooseInfo = findViewById(R.id.tvChooseInfo);
        findViewById(R.id.tvChooseSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DialogChoose setChoose(String choose) {
        tvChooseInfo.setText(choose);
        return this;
    }

    // String, not CharSequence: Dialog.setTitle(CharSequence) returns void.
    public DialogChoose setTitle(String title) {
        tvChooseTitle.setText(title);
        return this;
    }

    /**
     * Size is in raw pixels, not scaled sp.
     */
    public DialogChoose setInfoTextSize(float px) {
        tvChooseInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    /**
     * False leaves both texts in the layout's default typeface.
     */
    public void changeFont(boolean change) {
        if (change) {
            StringUtil.changeFont(tvChooseTitle);
            StringUtil.changeFont(tvChooseInfo);
        }
    }
}
