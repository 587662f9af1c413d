/*
 * Creates one softly referenced splash implementation by reflection on the name in clazz, and
 * callers fetch it with getInstance. SplashTx takes a container, a TextView and a placement id.
 * SplashListener reports loading, presentation, clicks, dismissal and failures.
 */
package com.dorvalia.ads.tencent.isdk.api.txSplash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.SoftReference;

public abstract class Splash_API_TX {

    public static String clazz = "com.dorvalia.ads.api.TX_Splash";
    private static SoftReference<Splash_API_TX> sf = null;

    public static synchronized Splash_API_TX getInstance() {
        // If the soft reference is still alive, the cached object is returned at the end without
        // any reflection. Otherwise a new one is created.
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
                sf = new SoftReference<>((Splash_API_TX) o);
                return (Splash_API_TX) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void SplashTx(Context context, ViewGroup container, TextView skipView, String posId, SplashListener listener);

    public interface SplashListener {

        void onLoaded();

        void onPresent();

        void onClick();

        void onDismissed();

        /**
         * Failure passes both a string code and a message.
         */
        void onFailed(String code, String msg);

    }
}
