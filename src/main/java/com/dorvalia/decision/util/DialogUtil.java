/*
 * Builds and shows the app's dialogs: a prompt to watch a rewarded video, two consent dialogs with
 * clickable service and privacy links, a splash dialog and two result dialogs. A static flag
 * shared by the reward flow blocks a second prompt while one is open. The flag is cleared by the
 * notice's cancel and close actions and by each ad callback. Every show call is skipped when the
 * activity is finishing, and callbacks cast the passed Context to Activity, so callers must pass
 * an Activity.
 */
package com.dorvalia.decision.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;

import com.dorvalia.ads.callback.SplashCallBack;
import com.dorvalia.common.util.BasicDialogUtil;
import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.MyApplication;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.ad.AdContract;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.dialog.DialogChoose;
import com.dorvalia.decision.view.dialog.DialogReward;
import com.dorvalia.decision.view.dialog.DialogSplash;

public class DialogUtil extends BasicDialogUtil {

    /**
     * True from the moment a reward prompt is shown until one of its callbacks resets it; while
     * true, further reward prompts return at once.
     */
    private static boolean isShowingRewardDialog = false;

    // 提示观看激励视频，观看后当天可无限使用
    public static void showRewardDialog(Context context, final IDialogReward iDialogReward) {

        // Stops a second prompt from stacking on top of an open one.
        if (isShowingRewardDialog)
            return;

        showCommonNotice(context, "观看", "取消", "观看一次视频，可以无限畅玩一整天", true, new ICommonDialog() {
            @Override
            public void onSurePressed() {
                // The callbacks below cast this context to Activity, so passing any other Context
                // throws ClassCastException when an ad callback runs.
                final DialogReward dialogReward = new DialogReward(context);
                dialogReward.setIAdReward(new AdContract.IAdReward() {
                    @Override
                    public void onLoadError(String errorMsg) {
                        // Dismissed only while the activity is alive; the guard is cleared either
                        // way.
                        if (!((Activity) context).isFinishing()) {
                            dialogReward.dismiss();
                        }
                        isShowingRewardDialog = false;
                        if (iDialogReward != null) {
                            iDialogReward.onError();
                        }

                    }

                    @Override
                    public void onLoadComplete() {

                        // Dismissing a dialog whose activity is finishing can throw, so the
                        // dismiss is skipped in that case; the guard flag is reset regardless.
                        if (!((Activity) context).isFinishing()) {
                            dialogReward.dismiss();
                        }
                        isShowingRewardDialog = false;
                        // The ad is recorded as shown through AdUtil.RewardUtil before the caller
                        // hears of completion.
                        AdUtil.RewardUtil.setAdShow(true);
                        if (iDialogReward != null) {
                            iDialogReward.onComplete();
                        }
                    }

                    @Override
                    public void onSkip() {
                        // A skip also records the ad as shown, just like completion, yet the
                        // caller receives onError instead of onComplete.
                        if (!((Activity) context).isFinishing()) {
                            dialogReward.dismiss();
                        }
                        isShowingRewardDialog = false;
                        AdUtil.RewardUtil.setAdShow(true);
                        if (iDialogReward != null) {
                            iDialogReward.onError();
                        }
                    }
                }).build();
            }

            @Override
            public void onCancelPressed() {
                isShowingRewardDialog = false;
            }

            @Override
            public void onClosePressed() {
                isShowingRewardDialog = false;
            }
        });
        // Set after showCommonNotice returns; from then on only the notice's button callbacks or
        // the ad callbacks clear it again.
        isShowingRewardDialog = true;
    }


    /**
     * The message is built in order: a resource string, the clickable service link, the connector
     * 和, the clickable privacy link, and a second resource string. The dialog cannot be cancelled,
     * so the only way out is to agree or refuse.
     */
    public static void showAgreementDialog(final Activity activity, ICommonDialog iCommonDialog) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(activity.getResources().getString(R.string.agreement_dialog1));

        SpannableStringBuilder sbService = new SpannableStringBuilder("《服务协议》");
        BasicStringUtil.NoUnderLineSpan serviceSpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_SERVICE, "《服务协议》");
        serviceSpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                // A click opens the agreement in an in-app web page with its title and URL, then
                // sends an analytics event named for that link.
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《服务协议》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2WebX5(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_FuWuXieYi", "点击");
            }
        });
        // The span runs from 0 to 6, which covers the whole six-character bracketed title;
        // changing the title text means changing this end index as well.
        sbService.setSpan(serviceSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sbService);

        builder.append("和");

        SpannableStringBuilder sbPrivacy = new SpannableStringBuilder("《隐私政策》");
        BasicStringUtil.NoUnderLineSpan privacySpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_PRIVATE, "《隐私政策》");
        privacySpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《隐私政策》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_PRIVATE);
                WebUtil.redirect2WebX5(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_YinSiZhengCe", "点击");
            }
        });
        sbPrivacy.setSpan(privacySpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sbPrivacy);
        builder.append(activity.getResources().getString(R.string.agreement_dialog2));

        DialogCommonNotice dialogCommonNotice = new DialogCommonNotice(activity);
        dialogCommonNotice.setMsgTxt(builder)
                .setSureTxt("同意").setCloseShow(false)
                .setCancelTxt("拒绝").setCancelShow(true)
                .setDialogWidth((float)(MyApplication.getScreenWidth() * 0.85))
                .setiCommonDialog(iCommonDialog);
        // Neither an outside tap nor the back key closes the dialog, so the result always comes
        // through the ICommonDialog buttons.
        dialogCommonNotice.setCanceledOnTouchOutside(false);
        dialogCommonNotice.setCancelable(false);
        // Showing a dialog for an activity that is finishing can throw, so in that case the dialog
        // is simply not shown.
        if (!activity.isFinishing())
            dialogCommonNotice.show();

    }

    /**
     * Variant with a title, full screen width and a left-aligned message taken from a resource.
     * Here the clickable links form the checkbox label rather than the message, and the checkbox
     * info text is passed alongside them.
     */
    public static void showAgreementDialog2(final Activity activity, ICommonDialog iCommonDialog) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读");

        SpannableStringBuilder sbService = new SpannableStringBuilder("《服务协议》");
        BasicStringUtil.NoUnderLineSpan serviceSpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_SERVICE, "《服务协议》");
        serviceSpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《服务协议》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2WebX5(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_FuWuXieYi", "点击");
            }
        });
        sbService.setSpan(serviceSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sbService);

        builder.append("及");

        SpannableStringBuilder sbPrivacy = new SpannableStringBuilder("《隐私政策》");
        BasicStringUtil.NoUnderLineSpan privacySpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_PRIVATE, "《隐私政策》");
        privacySpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《隐私政策》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_PRIVATE);
                WebUtil.redirect2WebX5(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_YinSiZhengCe", "点击");
            }
        });
        sbPrivacy.setSpan(privacySpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sbPrivacy);

        // The message body is a plain resource string with no links; the span-built text goes to
        // setCheckBoxText below.
        String msg = activity.getResources().getString(R.string.agreement_dialog3);

        DialogCommonNotice dialogCommonNotice = new DialogCommonNotice(activity);
        dialogCommonNotice.setMsgTxt(msg)
                .setTitleTxt("温馨提示")
                .setSureTxt("同意")
                .setDialogWidth(MyApplication.getScreenWidth())
                .setMsgGravity(Gravity.LEFT)
                .setMsgTextSize(activity.getResources().getDimension(R.dimen.y24))
                .setCloseShow(false)
                .setCancelTxt("拒绝").setCancelShow(true)
                .setiCommonDialog(iCommonDialog)
                .setCheckBoxShow(true).setCheckBoxInfo("请勾选已经阅读相关协议")
                .setCheckBoxText(builder);
        dialogCommonNotice.setCanceledOnTouchOutside(false);
        dialogCommonNotice.setCancelable(false);
        if (!activity.isFinishing())
            dialogCommonNotice.show();
    }


    /**
     * onComplete follows a completed ad; onError follows a load error or a skipped ad.
     */
    public interface IDialogReward{
        void onComplete();
        void onError();
    }


    /**
     * 开机欢迎对话框
     */
    public static void showSplashDialog(final Context context) {
        // The bottom layout is set before showSplash so it is in place when the splash starts.
        final DialogSplash dialog = new DialogSplash(context);
        dialog.setBottomLayout();
        // onLoad marks the splash as open in AppConfig, and only onFailed clears that mark;
        // success, skip and click just close the dialog.
        dialog.showSplash(new SplashCallBack() {
            @Override
            public void onLoad() {
                AppConfig.setIsSplashOpen(true);
            }

            @Override
            public void onSuccess() {
                if (!((Activity)context).isFinishing())
                    dialog.dismiss();
            }

            @Override
            public void onFailed() {
                if (!((Activity)context).isFinishing())
                    dialog.dismiss();
                // Clears the splash-open mark that onLoad set, so a failed load does not leave it
                // true.
                AppConfig.setIsSplashOpen(false);
            }

            @Override
            public void onSkip() {
                if (!((Activity)context).isFinishing())
                    dialog.dismiss();
            }

            @Override
            public void onClick() {
                if (!((Activity)context).isFinishing())
                    dialog.dismiss();
            }
        });
        // The context is cast to Activity here and in every callback, so a non-Activity context
        // throws ClassCastException.
        if (!((Activity)context).isFinishing())
            dialog.show();
    }


    /**
     * Shows the choice with changeFont(true); showFingerDialog differs only in a set info text
     * size and changeFont(false).
     */
    public static void showChooseDialog(Activity context, String title, String choose) {
            DialogChoose dialogChoose = new DialogChoose(context);
            dialogChoose.setChoose(choose).setTitle(title).changeFont(true);
            if (!context.isFinishing())
                dialogChoose.show();
    }

    public static void showFingerDialog(Activity context, String title, String choose) {
        DialogChoose dialogChoose = new DialogChoose(context);
        // The text size comes from the y30 dimension resource, so it scales with the device's
        // resources instead of being a fixed number.
        dialogChoose.setChoose(choose).setTitle(title).setInfoTextSize(context.getResources().getDimension(R.dimen.y30)).changeFont(false);
        if (!context.isFinishing())
            dialogChoose.show();
    }

}
