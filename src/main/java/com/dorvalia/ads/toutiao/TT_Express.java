/*
 * Loads native express ads through the SDK set up by TTManagerHolder and shows the first one in
 * the caller's container once it renders. LoadTTExpress builds the ad slot and starts the load.
 * The load callback stores the first ad in ttOb and hands it to bindObListener, which forwards
 * click, show and render events to the listener, calls render and attaches dislike. ttOb is the
 * only ad that expressDestroy releases, and it always holds the latest load's first ad.
 */
package com.dorvalia.ads.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.Express_API_TT;

import java.util.List;

public class TT_Express extends Express_API_TT {

    //广告对象
    private TTNativeExpressAd ttOb;
    private TTAdNative mTTAdNative;

    @Override
    public void LoadTTExpress(Context context, String appid, String codeid, int dw, int dh,
                              int size, boolean debug, ViewGroup container, TTExpressListener listener) {
        // The native loader is created once per instance. appid and debug passed to later calls are
        // ignored.
        if (mTTAdNative == null) {
            // Runs only on the first call, so appid and debug from later calls are ignored. If
            // this first call comes from a background thread, doInit only posts the setup, and
            // get() throws.
            TTManagerHolder.doInit(context, appid, debug);
            mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());
        }
        // dw and dh size the express view, and size sets how many ads to request. The image size
        // is fixed at 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(dw, dh)
                .setAdCount(size)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The listener gets the full count, 0 for a null list. Only the first ad is kept
                // and shown, even when size asks for more.
                listener.onLoad(ads == null ? 0 : ads.size());
                if (ads == null || ads.isEmpty()) return;
                ttOb = ads.get(0);
                bindObListener(context, ttOb, container, listener);
            }
        });
    }

    /**
     * Sets the interaction listener, starts rendering, then attaches dislike for the same ad.
     */
    private void bindObListener(Context context, TTNativeExpressAd ttOb,
                                final ViewGroup container, final TTExpressListener listener) {
        ttOb.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                listener.onRenderFail(msg, code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                listener.onRenderSuccess();
                // The rendered view replaces the container's contents, so only one ad shows at a
                // time.
                container.removeAllViews();
                container.addView(view);
            }
        });
        //调用render开始渲染广告
        ttOb.render();
        //dislike设置
        bindDislike(context, ttOb, container);
    }

    private void bindDislike(Context context, TTNativeExpressAd ad, final ViewGroup container) {
        // A context that is not an Activity, such as the application context, gets no dislike
        // callback at all.
        if (context instanceof Activity) {
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a reason only clears the container. The ad itself is not destroyed
                    // here.
                    container.removeAllViews();
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onShow() {
                }
            });
        }
    }

    @Override
    public void expressDestroy() {
        // Nothing happens if no ad has loaded yet.
        if (ttOb != null) {
            ttOb.destroy();
        }
    }

}
