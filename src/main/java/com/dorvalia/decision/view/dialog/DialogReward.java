/*
 * Full-screen, non-cancelable dialog that hosts a rewarded video ad. The constructors apply a
 * full-screen theme and the window setup. setIAdReward stores the reward callback, and build hands
 * the context and that callback to AdUtil. Call setIAdReward before build, because build passes
 * whatever callback is stored at that moment, null included.
 */
package com.dorvalia.decision.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorvalia.decision.R;
import com.dorvalia.decision.util.ad.AdContract;
import com.dorvalia.decision.util.ad.AdUtil;

public class DialogReward extends Dialog {

    private Context context;
    private AdContract.IAdReward iAdReward;

    public DialogReward(Context context) {
        this(context, R.style.FullScreenDialog);
    }

    public DialogReward(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     激励视频广告
     */
    public DialogReward setIAdReward(AdContract.IAdReward iAdReward) {
        this.iAdReward = iAdReward;
        return this;
    }

    /**
     * The context is cast to Activity, so a dialog created from any other kind of context fails
     * here with ClassCastException.
     */
    public void build() {
        AdUtil.loadRewardVideoAd((Activity) context,iAdReward);
    }

    private void init() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0,0,0,0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // On Android 9 and later the window may draw under the display cutout on the short edges,
        // and the decor view lays out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //内容延伸到刘海区域
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.setAttributes(lp);
        // Neither outside touches nor the back key dismiss the dialog, so closing it is left to
        // code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
