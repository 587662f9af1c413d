/*
 * Provides a lazily reflected, softly cached splash implementation that loads with an app id, a
 * code id and a debug flag. It reports through SplashListener, which passes the ad View along with
 * the show, click and load events.
 */
package com.dorvalia.ads.tencent.isdk.api.txSplash;

import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

public abstract class Splash_API_TT {

    /**
     * Read on each getInstance call that finds no live cached instance, so assigning it before the
     * first call selects the implementation.
     */
    public static String clazz = "com.dorvalia.ads.toutiao.TT_Splash";
    private static SoftReference<Splash_API_TT> sf = null;

    public static synchronized Splash_API_TT getInstance() {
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
                sf = new SoftReference<>((Splash_API_TT) o);
                return (Splash_API_TT) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void LoadSplash(Context context, String appId, String codeId, boolean debug, SplashListener listener);

    public interface SplashListener {

        void onShow(View view, int type);

        void onClicked(View view, int type);

        /**
         * Errors pass an int code and a String logId rather than a message.
         */
        void onError(int code, String logId);

        void onSkip();

        void onTimeOver();

        void onLoaged(View view);

        void onTimeout();

    }
}
