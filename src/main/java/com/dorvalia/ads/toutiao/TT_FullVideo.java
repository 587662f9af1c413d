/*
 * Loads a full-screen video ad and plays it once its video is cached. LoadTTFullVideo initialises,
 * creates a fresh client on every call, and requests an ad with the given orientation. On load the
 * ad is stored and its show, bar-click, close, complete and skip events are forwarded to the
 * listener. The no-argument cached callback then shows the stored ad and drops the reference.
 */
package com.dorvalia.ads.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorvalia.ads.tencent.isdk.api.ttfullvideo.FullVideo_API_TT;

public class TT_FullVideo extends FullVideo_API_TT {

    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mTTFullScreenVideoOb;

    public void LoadTTFullVideo(final Activity context, String appId, String codeId, int div_w, boolean isDebug, int nowscreenstyle, final TTFullVideoListener listener) {
        //初始化
        TTManagerHolder.doInit(context, appId, isDebug);
        //创建广告实力
        mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());

        //全屏视频广告插槽参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(nowscreenstyle)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code,message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The show step in onFullScreenVideoCached() reads this field, so it relies on
                // this load callback having run first.
                mTTFullScreenVideoOb = ad;
                mTTFullScreenVideoOb.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onObShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onObVideoBarClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onObClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        listener.onSkippedVideo();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                // The ad is shown with the RitScenes.HOME_GET_BONUS scene and no custom scene
                // string. The field is cleared right after, so each loaded ad is shown once.
                mTTFullScreenVideoOb.showFullScreenVideoAd(context, TTAdConstant.RitScenes.HOME_GET_BONUS, null);
                mTTFullScreenVideoOb = null;
            }
        });
    }
}
