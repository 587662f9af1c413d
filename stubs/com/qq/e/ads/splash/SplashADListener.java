// Stand-in for the GDT (Tencent ads) SDK's splash listener, written from its only caller,
// com.dorvalia.ads.api.TX_Splash.
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADLoaded();

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int errorCode, String errorMsg);

}
