/*
 * Exposes a splash ad loader whose class is resolved at run time from the name in clazz and kept
 * as a softly cached singleton. LoadSplash takes the host ViewGroup, an app id and a placement id,
 * and reports through SplashListener.
 */
package com.dorvalia.ads.tencent.isdk.api.txSplash;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

public abstract class Splash_API_BD {

    /**
     * Must name a class with an accessible no-argument constructor that extends this type.
     * Otherwise getInstance returns null, or the uncaught cast throws.
     */
    public static String clazz = "api.bdAPI.BD_Splash";
    private static SoftReference<Splash_API_BD> sf = null;

    public static synchronized Splash_API_BD getInstance() {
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
                sf = new SoftReference<>((Splash_API_BD) o);
                return (Splash_API_BD) o;
            }
        }

        // Returns null when instantiation failed and nothing live is cached.
        return sf != null ? sf.get() : null;
    }

    public abstract void LoadSplash(Context context, ViewGroup container, String appId, String posId,
                                    SplashListener listener);

    public interface SplashListener {

        void onPresent();

        void onClick();

        void onDismissed();

        void onFailed(String code);

        void onLpClosed();

    }

}
