/*
 * Builds the notice from common_dialog_notice in the constructor, looks up its views, sets the
 * width to 80% of the screen and wires the three buttons. The setters return the dialog, so calls
 * can be chained before show. checkBoxShow and checkBoxInfo decide whether sure is refused, and
 * iCommonDialog hears the result after dismiss. The title turns visible only through setTitleTxt.
 * Cancel and close follow setCancelShow and setCloseShow, and otherwise keep the layout's
 * visibility.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.common.R;
import com.dorvalia.common.util.ToastUtil;

/**
 * Notice with a message, an optional title, an optional checkbox that must be ticked before
 * sure is accepted, and sure/cancel/close buttons. Each button dismisses and tells its
 * ICommonDialog method.
 */
public class DialogCommonNotice extends Dialog {

    private TextView tvNoticeTitle;
    private TextView tvNoticeMsg;
    private View llNoticeCheck;
    private CheckBox cbNotice;
    private TextView tvNoticeCheck;
    private TextView tvNoticeSure;
    private TextView tvNoticeCancel;
    private ImageView ivNoticeClose;

    /**
     * May stay null; each button checks it before calling, so a dialog with no listener still
     * dismisses.
     */
    private ICommonDialog iCommonDialog;
    /**
     * Matches the visibility of llNoticeCheck, since setCheckBoxShow is the only place that sets
     * both.
     */
    private boolean checkBoxShow = false;
    private String checkBoxInfo;

    public DialogCommonNotice(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.common_dialog_notice);
        tvNoticeTitle = findViewById(R.id.tvNoticeTitle);
        tvNoticeMsg = findViewById(R.id.tvNoticeMsg);
        llNoticeCheck = findViewById(R.id.llNoticeCheck);
        cbNotice = findViewById(R.id.cbNotice);
        tvNoticeCheck = findViewById(R.id.tvNoticeCheck);
        tvNoticeSure = findViewById(R.id.tvNoticeSure);
        tvNoticeCancel = findViewById(R.id.tvNoticeCancel);
        ivNoticeClose = findViewById(R.id.ivNoticeClose);

        // Lets the spans in the message and the checkbox text take clicks.
        tvNoticeMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoticeCheck.setMovementMethod(LinkMovementMethod.getInstance());

        // On a screen 1080 pixels wide this gives 864 pixels, with the height wrapping the
        // content; a later setDialogWidth call replaces it.
        setDialogWidth(context.getResources().getDisplayMetrics().widthPixels * 0.8f);

        tvNoticeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box shown and unticked, the dialog stays open and only the toast
                // appears; the listener is not told.
                if (checkBoxShow && !cbNotice.isChecked()) {
                    ToastUtil.showToast(getContext(), checkBoxInfo);
                    return;
                }
                // In all three handlers the dialog is dismissed first and the listener is called
                // after.
                dismiss();
                if (iCommonDialog != null)
                    iCommonDialog.onSurePressed();
            }
        });
        tvNoticeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCommonDialog != null)
                    iCommonDialog.onCancelPressed();
            }
        });
        ivNoticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCommonDialog != null)
                    iCommonDialog.onClosePressed();
            }
        });
    }

    public DialogCommonNotice setTitleTxt(String title) {
        tvNoticeTitle.setText(title);
        // There is no call that hides the title again once it is set.
        tvNoticeTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogCommonNotice setMsgTxt(CharSequence msg) {
        tvNoticeMsg.setText(msg);
        return this;
    }

    public DialogCommonNotice setMsgGravity(int gravity) {
        tvNoticeMsg.setGravity(gravity);
        return this;
    }

    // Size in pixels.
    public DialogCommonNotice setMsgTextSize(float size) {
        // Raw pixels ignore the density and the user's font scale: 42f is 42 pixels on every
        // device.
        tvNoticeMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public DialogCommonNotice setSureTxt(String sureTxt) {
        tvNoticeSure.setText(sureTxt);
        return this;
    }

    public DialogCommonNotice setCancelTxt(String cancelTxt) {
        tvNoticeCancel.setText(cancelTxt);
        return this;
    }

    public DialogCommonNotice setCancelShow(boolean show) {
        tvNoticeCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setCloseShow(boolean show) {
        ivNoticeClose.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setCheckBoxShow(boolean show) {
        checkBoxShow = show;
        // The flag and the row change together, so the check on sure always matches what the user
        // sees.
        llNoticeCheck.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    // Toasted when sure is pressed with the box unticked.
    public DialogCommonNotice setCheckBoxInfo(String info) {
        checkBoxInfo = info;
        return this;
    }

    /**
     * A CharSequence keeps spans, and these are clickable through the movement method set in the
     * constructor.
     */
    public DialogCommonNotice setCheckBoxText(CharSequence text) {
        tvNoticeCheck.setText(text);
        return this;
    }

    // Width in pixels.
    public DialogCommonNotice setDialogWidth(float width) {
        Window window = getWindow();
        // With no window the width stays as it was.
        if (window != null)
            window.setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public DialogCommonNotice setiCommonDialog(ICommonDialog iCommonDialog) {
        this.iCommonDialog = iCommonDialog;
        return this;
    }
}
