/*
 * Loads a splash ad and hands its view to the caller, who places it. LoadSplash creates the client
 * and the slot on the first call only, then requests the ad with the AD_TIME_OUT limit. On load it
 * passes the splash view to onLoaged, then attaches an interaction listener that forwards click,
 * show, skip and time-over events. Load errors, timeouts and a null ad all reach the listener.
 */
package com.dorvalia.ads.toutiao;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorvalia.ads.tencent.isdk.api.txSplash.Splash_API_TT;

public class TT_Splash extends Splash_API_TT {

    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    /**
     * Passed to loadSplashAd as the load timeout; when it runs out, the SDK calls onTimeout, which
     * is forwarded to the listener.
     */
    private final int AD_TIME_OUT = 5000;  //开屏广告拉取超时时间


    public void LoadSplash(Context context, String appId, String codeId, boolean debug, final SplashListener listener){

        if (mTTAdNative == null) {
            //初始化
            TTManagerHolder.doInit(context, appId, debug);
            //创建广告实力
            mTTAdNative = TTManagerHolder.get().createAdNative(context);
        }

        // The slot is built once and cached, so a codeId passed on a later call is ignored.
        if(adSlot == null){
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onTimeout() {
                listener.onTimeout();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    // A null ad is reported through onError with code -1 and is not passed on.
                    listener.onError(-1, "TTSplashAd NULL");
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                // The caller receives the view before the interaction listener is attached.
                listener.onLoaged(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onClicked(view,type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onShow(view,type);
                    }

                    @Override
                    public void onAdSkip() {
                        listener.onSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onTimeOver();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

}
