/*
 * Finds a WebView implementation at run time. getInstance loads the class named in clazz, creates
 * it with its no-argument constructor and caches it behind a soft reference.
 */
package com.dorvalia.ads.tencent.isdk.api.webview;

import android.content.Context;

import java.lang.ref.SoftReference;

/*
 * API_WebView  WebView的API
 */
public abstract class API_WebView {
    /**
     * This is read on each fresh load, so a change takes effect only before the first load or
     * after the cached instance has been collected.
     */
    public static String clazz = "api.global.WebViewAPI";

    public abstract void startWebViewActivity(Context fromActivity, String url);

    public abstract void startWebViewActivityTwo(Context fromActivity, String url);

    public abstract void startWebViewActivity(Context fromActivity, String url, String spiritUrl);

    public abstract void initX5Core(Context context);

    private static SoftReference<API_WebView> sf;

    // 通过反射加载实现类，并以软引用缓存实例
    public synchronized static API_WebView getInstance() {
        // Reloads when nothing is cached or the collector has cleared the reference. A failed load
        // is only printed, and the method then returns null.
        if (sf == null || sf.get() == null) {
            Object obj = null;
            try {
                Class<?> cls = Class.forName(clazz);
                obj = cls.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if(obj != null){
                sf = new SoftReference<API_WebView>((API_WebView) obj);
                return (API_WebView) obj;
            }
        }
        return sf != null ? sf.get() : null;
    }

}
