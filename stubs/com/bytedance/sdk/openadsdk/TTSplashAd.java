// Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk): a plain view; once the
// interaction listener is set it answers onAdShow and, 3 s later, onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long SHOW_MS = 3000;

    private final View splashView;

    TTSplashAd(Context context) {
        splashView = TTAdManager.adView(context, 0, 0);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdManager.post(() -> listener.onAdShow(splashView, 0));
        TTAdManager.postDelayed(listener::onAdTimeOver, SHOW_MS);
    }
}
