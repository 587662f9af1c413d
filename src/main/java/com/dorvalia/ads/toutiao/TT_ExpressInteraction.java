/*
 * Loads one interstitial-style express ad for a code id, renders it, and shows it over the given
 * activity as soon as rendering succeeds. LoadTTInteraction creates the ad-native client once per
 * instance and requests a single ad at the given width and height. On load it keeps the first ad
 * in ttOb, wires its callbacks through bindAdListener, then calls render. Render, show and click
 * events go to the caller's listener, while the dislike callback is attached with empty handlers.
 * onDestroy releases the last loaded ad.
 */
package com.dorvalia.ads.toutiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvalia.ads.tencent.isdk.api.ttInteraction.Interaction_API_TT;

import java.util.List;

public class TT_ExpressInteraction extends Interaction_API_TT {

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd ttOb;

    public void LoadTTInteraction(final Activity activity, String appId, String codeId, int div_w, int div_h, final TTInteractionListener listener) {

        // The client is created on the first call only; later calls reuse it and skip
        // TTManagerHolder.doInit, so an appId passed on a later call has no effect.
        if (mTTAdNative == null) {
            TTManagerHolder.doInit(activity.getApplicationContext(), appId, false);
            //创建广告实例
            mTTAdNative = TTManagerHolder.get().createAdNative(activity.getApplicationContext());
        }

        //创建广告位
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId) //广告ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(div_w, div_h)//重要：模板宽高
                .build();

        //请求广告
        mTTAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without calling the listener, so the caller gets
                // no callback in that case.
                if (ads == null || ads.size() == 0)
                    return;
                listener.onLoad();
                // Each successful load replaces ttOb, so onDestroy releases only the latest ad.
                ttOb = ads.get(0);
                bindAdListener(activity, ttOb,listener);
                ttOb.render();
            }
        });
    }

    private void bindAdListener(final Activity activity, final TTNativeExpressAd adOb,final TTInteractionListener listener) {
        adOb.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onObClicked(type);
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onObShow(type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                listener.onRenderFail(msg,code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                listener.onRenderSuccess();
                // Showing waits for render success, so the ad appears only after the listener has
                // been told rendering finished.
                adOb.showInteractionExpressAd(activity);
            }
        });
        //dislike设置
        bindDislike(activity, adOb);
    }

    //设置广告的不喜欢
    private void bindDislike(Activity activity,TTNativeExpressAd adOb) {
        adOb.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    public void onDestroy() {
        //释放资源
        if (ttOb != null) {
            ttOb.destroy();
        }
    }
}
