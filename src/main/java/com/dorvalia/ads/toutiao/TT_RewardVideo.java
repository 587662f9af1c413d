/*
 * Loads a rewarded video ad and plays it as soon as it has loaded. LoadTTReward creates the client
 * once and builds a slot with the reward name, amount, user id and orientation. When isModel is
 * true the slot also gets a 500x500 express size. On load the ad is stored and the listener is
 * told it loaded. Playback and reward events are then forwarded, a download listener tracks
 * whether a download has become active, and showRewardVideoAd is called at once.
 */
package com.dorvalia.ads.toutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorvalia.ads.tencent.isdk.api.ttreward.Reward_API_TT;

public class TT_RewardVideo extends Reward_API_TT {

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set to true on the first active-download callback and reset to false when the download goes
     * idle.
     */
    private boolean mHasShowDownloadActive = false;

    public void LoadTTReward(Activity context, String appId, String codeId, String userid, String ad_title, int cb, int ad_nums, boolean isDebug, int nowscreenstyle, boolean isModel, final TTRewardListener listener) {

        // The client is created on the first call only; later calls reuse it and ignore the appId
        // and isDebug passed then.
        if (mTTAdNative == null) {
            //初始化
            TTManagerHolder.doInit(context, appId, isDebug);
            //创建广告实例
            mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());
        }
        //创建广告位
        AdSlot adSlot = null;
        // The two slots differ only in the express view size, which is set for the template style.
        if(isModel){
            //激励视频广告类型slot(模板广告样式)
            adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName(ad_title) // 奖励的名称
                .setRewardAmount(cb)  //奖励的数量
                .setUserID(userid)  //用户ID
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(nowscreenstyle)
                .build();
        }else {
            // 激励视频广告类型slot
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(ad_title) // 奖励的名称
                    .setRewardAmount(cb)  //奖励的数量
                    .setUserID(userid)  //用户ID
                    .setOrientation(nowscreenstyle)
                    .build();
        }
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                // The listener hears onLoaded before the interaction listeners are attached and
                // before the ad is shown.
                listener.onLoaded();
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        listener.onShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onVideoBarClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors reach the caller through the same onError as load
                        // errors, with the fixed code 400 and the message "onVideoError".
                        listener.onError(400,"onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        // The SDK's errorCode and errorMsg are not passed on; the listener gets
                        // only the verify flag, amount and name.
                        listener.onRewardVerify(rewardVerify,rewardAmount,rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        listener.onSkippedVideo();
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag only moves from false to true here, so repeated progress
                        // callbacks leave it set.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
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

                //播放广告
                mttRewardVideoAd.showRewardVideoAd(context);
            }

            @Override
            public void onRewardVideoCached() {
                // This overload only logs under the tag "Reward"; no listener method is called.
                Log.e("Reward","rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });

    }

}
