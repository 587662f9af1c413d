/*
 * Loads one express banner ad through the SDK set up by TTManagerHolder, renders it and places it
 * in the caller's container once rendering succeeds. loadTTBanner builds the slot and starts the
 * load. The load callback keeps the first ad in ttOb and passes it to bindObListener, which
 * forwards events to the listener, starts rendering and attaches dislike. bindDislike and
 * expressDestroy act on whichever ad loaded last.
 */
package com.dorvalia.ads.toutiao;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvalia.ads.tencent.isdk.api.ttbanner.Banner_API_TT;

import java.util.List;

public class TT_Banner extends Banner_API_TT {

    private TTNativeExpressAd ttOb;
    private TTAdNative mTTAdNative;

    @Override
    public void loadTTBanner(Context context, String appid, String codeid, int dw, int dh,
                             boolean debug, ViewGroup container, int adCount, TTBannerListener listener) {
        // The native loader is created once per instance. appid and debug passed to later calls are
        // ignored.
        if (mTTAdNative == null) {
            TTManagerHolder.doInit(context, appid, debug);
            // When doInit was called off the main thread, it only posted the setup, and get()
            // throws. So the first call must come from the main thread.
            mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());
        }
        // dw and dh size the express view. The image size stays fixed at 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(dw, dh)
                .setAdCount(adCount)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is kept and shown, even when adCount is above 1. The listener
                // still gets the full count, 0 when no ad came back.
                listener.onLoad(ads == null ? 0 : ads.size());
                if (ads == null || ads.isEmpty()) return;
                ttOb = ads.get(0);
                bindObListener(context, ttOb, container, listener);
            }
        });
    }

    /**
     * Forwards the ad's events to the listener, starts rendering, then attaches dislike. The
     * context must be a FragmentActivity, because it is cast to one here.
     */
    private void bindObListener(Context context, TTNativeExpressAd ttOb,
                                final ViewGroup container, final TTBannerListener listener) {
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
                // The rendered view replaces whatever the container held, so one banner shows at a
                // time.
                container.removeAllViews();
                container.addView(view);
            }
        });
        ttOb.render();
        //dislike设置
        bindDislike((FragmentActivity) context, container);
    }

    @Override
    public void bindDislike(FragmentActivity activity, ViewGroup container) {
        // Does nothing before an ad has loaded, and the callback is not kept for later.
        if (ttOb == null) return;
        ttOb.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason only empties the container. The ad stays in ttOb until
                // expressDestroy.
                container.removeAllViews();
                Log.e("joker", "onSelected");
            }

            @Override
            public void onCancel() {
                Log.e("joker", "onCancel");
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    public void expressDestroy() {
        // Destroys only the most recently loaded ad. ttOb still refers to it afterwards.
        if (ttOb != null) {
            ttOb.destroy();
        }
    }
}
