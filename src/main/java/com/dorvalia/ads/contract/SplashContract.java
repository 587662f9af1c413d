package com.dorvalia.ads.contract;

import android.content.Context;

/**
 * BaseSplashView is a Java interface on purpose: SplashView.kt reads getContext() as the
 * property "context", which Kotlin only allows for a Java getter.
 */
public interface SplashContract {

    interface BaseSplashView {

        //按优先级展示第三方开屏: "FIRST_GDT", "GDT", "BAIDU", "TOUTIAO"
        void showOtherSDK(String flag);

        //展示自家广告图片
        void showImg(String url, String id);

        void setDownloadClick(String fileUrl, String titleName, String packageName, String iconUrl, int index, String id);

        void setOpenClick(String url, int index, String id);

        Context getContext();

        void onError(String msg);

        void isAdOpen(boolean isOpen);

    }

}
