/*
 * Static dialog helpers: a confirm notice built on DialogCommonNotice, and a single loading dialog
 * that shows a bare ProgressBar. The loading dialog sits in a static field, so showLoading and
 * dismissLoading act on the same instance from anywhere, and each showLoading first closes the
 * previous one.
 */
package com.dorvalia.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dorvalia.common.R;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.ICommonDialog;

public class BasicDialogUtil {

    // Only one loading dialog at a time, so dismissLoading needs no argument.
    private static Dialog loadingDialog;

    public static void showCommonNotice(Context context, String sureTxt, String cancelTxt, String msg, boolean cancelShow, ICommonDialog iCommonDialog) {
        DialogCommonNotice dialog = new DialogCommonNotice(context);
        dialog.setMsgTxt(msg)
                .setSureTxt(sureTxt)
                .setCancelTxt(cancelTxt).setCancelShow(cancelShow)
                .setCloseShow(false)
                .setiCommonDialog(iCommonDialog);
        // A non-Activity context is shown without this check; a finishing Activity is skipped,
        // since adding a window for it can throw WindowManager.BadTokenException.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing())
            dialog.show();
    }

    public static void showCommonNotice(Context context, String msg, ICommonDialog iCommonDialog) {
        // Uses 确定 and 取消 as labels and shows the cancel button.
        showCommonNotice(context, "确定", "取消", msg, true, iCommonDialog);
    }

    public static void showLoading(Activity activity) {
        // Closing the old one first keeps at most one loading dialog on screen, and none is left
        // without a reference.
        dismissLoading();
        if (activity.isFinishing())
            return;
        loadingDialog = new Dialog(activity, R.style.CommonDialogStyle);
        loadingDialog.setContentView(new ProgressBar(activity));
        // Outside touches do not close it; the back key still can, as the dialog stays cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } catch (Exception e) {
                // the activity's window is already gone
            }
            // Cleared even when dismiss threw, so the field stops holding the dialog and its
            // activity.
            loadingDialog = null;
        }
    }
}
