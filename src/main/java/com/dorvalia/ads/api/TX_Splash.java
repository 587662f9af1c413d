/*
 * Adapts the com.qq.e SDK's SplashAD to the SplashListener declared by Splash_API_TX. Each SDK
 * callback is forwarded one to one to the matching listener method, and the no-ad case becomes
 * onFailed.
 */
package com.dorvalia.ads.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.ads.tencent.isdk.api.txSplash.Splash_API_TX;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * The GDT splash, found by Splash_API_TX through its clazz name. The skip view stays SplashView's
 * own: its click reports the skip there.
 */
public class TX_Splash extends Splash_API_TX {

    @Override
    public void SplashTx(Context context, ViewGroup container, TextView skipView, String posId, final SplashListener listener) {
        SplashAD splashAD = new SplashAD(context, posId, new SplashADListener() {
            @Override
            public void onADLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onADPresent() {
                listener.onPresent();
            }

            @Override
            public void onADClicked() {
                listener.onClick();
            }

            @Override
            public void onADDismissed() {
                listener.onDismissed();
            }

            @Override
            public void onNoAD(int errorCode, String errorMsg) {
                // The int code is passed on as text, e.g. errorCode 102 reaches onFailed as "102",
                // together with the SDK's message unchanged.
                listener.onFailed(String.valueOf(errorCode), errorMsg);
            }
        });
        // Loading and showing happen in this one call, so onADLoaded and onADPresent can follow
        // without any further show step from the caller.
        splashAD.fetchAndShowIn(container);
    }

}
