/*
 * Loads a reward video through the ByteDance open ad SDK and shows it as soon as it arrives,
 * covering the wait with a loading dialog. Results go back to the caller's AdContract.IAdReward.
 * onLoadError fires on a load or playback error, onSkip on a skip, and onLoadComplete when the ad
 * is closed. The loading dialog is dismissed when the ad shows, errors or is skipped. Each loaded
 * ad replaces the one held in the static field.
 */
package com.dorvalia.decision.util.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.util.DialogUtil;

public class TTAdUtil {

    /**
     * Holds the latest loaded ad; each new load overwrites it.
     */
    private static TTRewardVideoAd mttRewardVideoAd;

    public static void loadToutiaoRewardVideo(Activity activity,AdContract.IAdReward iAdUtil) {
        // A finishing activity gets no loading dialog, but the load still proceeds.
        if(!activity.isFinishing()){
            DialogUtil.showLoading(activity);
        }
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        LogUtil.i(AppConfig.APP_TAG+"reward-video-version ",""+ttAdManager.getSDKVersion());
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot uses the reward code id and video size from Constant, allows deep links, asks
        // for 3 ads and sets orientation value 1. The media extra string is passed through as
        // given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.TT_REWARD_ID)
                .setImageAcceptedSize(Constant.TT_VIDEO_WIDTH, Constant.TT_VIDEO_HEIGHT)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(activity,"视频加载错误");
                DialogUtil.dismissLoading();
                if(null != iAdUtil){
                    iAdUtil.onLoadError(message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is set before showRewardVideoAd is called, so the show,
                // close and error events of this playback reach it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Completion is reported on close alone; the result passed to
                        // onRewardVerify does not affect it.
                        if(null != iAdUtil){
                            iAdUtil.onLoadComplete();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    // A playback error reports a fixed message rather than one from the SDK.
                    @Override
                    public void onVideoError() {
                        DialogUtil.dismissLoading();
                        if(null != iAdUtil){
                            iAdUtil.onLoadError("视频加载错误");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(null != iAdUtil){
                            iAdUtil.onSkip();
                        }
                        DialogUtil.dismissLoading();
                    }
                });

                // The ad is shown right from the load callback, on the same activity that started
                // the load.
                mttRewardVideoAd.showRewardVideoAd(activity);

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });

    }


}
