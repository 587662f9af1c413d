// Stand-in for the ad SDK's express ad (com.bytedance.sdk.openadsdk): render() answers
// onRenderSuccess with a plain view at the slot's express size, then onAdShow (an interaction
// ad reports its show from showInteractionExpressAd instead).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final boolean interaction;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * Loads nothing: the ad is a plain view sized from the slot, where the real SDK renders ad
     * content.
     */
    public void render() {
        TTAdManager.post(() -> {
            if (listener == null) {
                return;
            }
            view = TTAdManager.adView(context, slot.expressWidth, slot.expressHeight);
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            if (!interaction && listener != null) {
                listener.onAdShow(view, 0);
            }
        });
    }

    /**
     * Shows no dialog and ignores the activity, unlike the real SDK; only onAdShow is reported.
     */
    public void showInteractionExpressAd(Activity activity) {
        TTAdManager.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
