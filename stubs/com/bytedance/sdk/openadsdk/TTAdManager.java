// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk): createAdNative gives a loader
// that answers every load on the main looper with a plain ad, or onError for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {

    static final int NO_CODE_ID = 40001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new StubAdNative(context);
    }

    public String getSDKVersion() {
        // A fixed string here, where the SDK reports its own version.
        return "stand-in 1.0";
    }

    /**
     * Does nothing in this stub; the SDK's method can ask the user for the permissions it needs.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    /** A solid box with the word 广告; sized in dp when given a size. */
    static View adView(Context context, float widthDp, float heightDp) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#4A90E2"));
        view.setGravity(Gravity.CENTER);
        if (widthDp > 0 && heightDp > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    Math.round(widthDp * density), Math.round(heightDp * density)));
        }
        return view;
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }

    private static class StubAdNative implements TTAdNative {
        private final Context context;

        StubAdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_CODE_ID, "code id is empty");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(slot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener, false);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener, false);
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener, true);
        }

        private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interaction) {
            post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_CODE_ID, "code id is empty");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                ads.add(new TTNativeExpressAd(context, slot, interaction));
                listener.onNativeExpressAdLoad(ads);
            });
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_CODE_ID, "code id is empty");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTFeedAd());
                }
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_CODE_ID, "code id is empty");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
            post(() -> {
                if (noCodeId(slot)) {
                    listener.onError(NO_CODE_ID, "code id is empty");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            });
        }
    }
}
