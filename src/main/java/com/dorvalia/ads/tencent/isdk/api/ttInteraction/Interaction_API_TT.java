/*
 * Abstract entry point for an interstitial express ad whose implementation is created by
 * reflection from the class named in clazz, so this module needs no compile-time reference to it.
 * getInstance builds it lazily through a public no-argument constructor and keeps it only behind a
 * SoftReference. When creation fails, the exception is printed and null is returned.
 */
package com.dorvalia.ads.tencent.isdk.api.ttInteraction;

import android.app.Activity;

import java.lang.ref.SoftReference;

public abstract class Interaction_API_TT {

    /**
     * Read on each creation, so changing it takes effect only before the first instance or after
     * the cached one has been collected.
     */
    public static String clazz = "com.dorvalia.ads.toutiao.TT_ExpressInteraction";
    private static SoftReference<Interaction_API_TT> sf = null;

    public static synchronized Interaction_API_TT getInstance() {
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
                sf = new SoftReference<>((Interaction_API_TT) o);
                return (Interaction_API_TT) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTTInteraction(Activity activity, String appId, String codeId, int div_w, int div_h, TTInteractionListener listener);

    public abstract void onDestroy();

    public interface TTInteractionListener {

        void onLoad();

        void onObClicked(int type);

        void onObShow(int type);

        void onRenderFail(String msg, int code);

        void onRenderSuccess();

    }
}
