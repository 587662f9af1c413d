package com.dorvalia.ads.callback;

/**
 * Outcome of a splash: exactly one of onFailed, onSkip, onClick or onSuccess ends it; onLoad tells
 * that a third-party splash has loaded.
 */
public interface SplashCallBack {

    void onLoad();

    void onSuccess();

    void onFailed();

    void onSkip();

    void onClick();

}
