/*
 * Builder for SplashView: each setter stores one value and returns this for chaining, and creat()
 * passes the builder itself to SplashView, which reads the values back through the getters.
 * Whatever is unset reaches SplashView as null for strings and false for flags.
 */
package com.dorvalia.ads.view;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvalia.ads.callback.SplashCallBack;

/**
 * Collects the splash settings; creat() builds the SplashView, which adds itself to the view group
 * at once, so the context and the view group must be set first.
 */
public class SplashViewBuilder {

    private Context context;
    private ViewGroup viewGroup;
    private String txNativePosID;
    private String bdAppId;
    private String bdNativePosID;
    private String ttAppId;
    private String ttNativePosID;
    private boolean isShowIcon;
    /**
     * Defaults to false until setIsFullShow is called.
     */
    private boolean isFullShow;
    /**
     * Null unless setCallBack is called before creat().
     */
    private SplashCallBack callBack;

    /**
     * Only the context is fixed at construction; every other value goes through a setter.
     */
    public SplashViewBuilder(Context context) {
        this.context = context;
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    public SplashViewBuilder setTxNativePosID(String txNativePosID) {
        this.txNativePosID = txNativePosID;
        return this;
    }

    public SplashViewBuilder setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
        return this;
    }

    public SplashViewBuilder setTtNativePosID(String ttNativePosID) {
        this.ttNativePosID = ttNativePosID;
        return this;
    }

    public SplashViewBuilder setIsFullShow(boolean isFullShow) {
        this.isFullShow = isFullShow;
        return this;
    }

    public SplashViewBuilder setCallBack(SplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Builds immediately with the values set so far. Setters called on the builder afterwards are
     * not seen by a view that has already read them.
     */
    public SplashView creat() {
        return new SplashView(this);
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public String getTxNativePosID() {
        return txNativePosID;
    }

    public String getBdAppId() {
        return bdAppId;
    }

    public String getBdNativePosID() {
        return bdNativePosID;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getTtNativePosID() {
        return ttNativePosID;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public boolean isFullShow() {
        return isFullShow;
    }

    public SplashCallBack getCallBack() {
        return callBack;
    }

}
