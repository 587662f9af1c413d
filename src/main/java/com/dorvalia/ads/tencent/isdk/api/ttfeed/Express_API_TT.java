package com.dorvalia.ads.tencent.isdk.api.ttfeed;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

/**
 * Reflection-loaded entry point for express feed ads: getInstance resolves clazz once and caches
 * the result behind a SoftReference, and the instance loads into a container and reports through
 * TTExpressListener. Load errors, load counts, clicks, shows and render results all come back
 * through that one listener.
 */
public abstract class Express_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_Express";
    private static SoftReference<Express_API_TT> sf = null;

    /**
     * synchronized keeps two threads from creating two instances at once. Any reflection failure
     * is printed and ends in a null result, so callers must check for null.
     */
    public static synchronized Express_API_TT getInstance() {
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
                sf = new SoftReference<>((Express_API_TT) o);
                return (Express_API_TT) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTTExpress(Context context, String appid, String codeid, int dw, int dh, int size, boolean debug, ViewGroup container, TTExpressListener listener);

    /**
     * Ends the express ad's resources; call it when the container goes away.
     */
    public abstract void expressDestroy();

    public interface TTExpressListener {

        void onError(int code, String message);

        void onLoad(int count);

        void onObClicked(int type);

        void onObShow(int type);

        void onRenderFail(String msg, int code);

        void onRenderSuccess();

    }
}
