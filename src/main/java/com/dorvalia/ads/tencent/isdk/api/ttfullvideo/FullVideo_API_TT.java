package com.dorvalia.ads.tencent.isdk.api.ttfullvideo;

import android.app.Activity;

import java.lang.ref.SoftReference;

/**
 * Reflection-loaded entry point for full-screen video ads. getInstance builds the class named in
 * clazz with its no-argument constructor and keeps it behind a SoftReference. LoadTTFullVideo
 * reports the whole lifecycle through one TTFullVideoListener: error, show, bar click, close,
 * completion and skip.
 */
public abstract class FullVideo_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_FullVideo";
    private static SoftReference<FullVideo_API_TT> sf = null;

    public static synchronized FullVideo_API_TT getInstance() {
        // Rebuilds the instance whenever none is cached or the cached one was collected.
        if (sf == null || sf.get() == null) {
            Object o = null;
            try {
                // Instantiate the implementation class by name
                o = Class.forName(clazz).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (o != null) {
                sf = new SoftReference<>((FullVideo_API_TT) o);
                return (FullVideo_API_TT) o;
            }
        }

        // Gives the live cached instance, or null when creation failed.
        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTTFullVideo(Activity context, String appId, String codeId, int div_w, boolean isDebug, int nowscreenstyle, TTFullVideoListener listener);

    public interface TTFullVideoListener {

        void onError(int code, String message);

        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onVideoComplete();

        void onSkippedVideo();

    }
}
