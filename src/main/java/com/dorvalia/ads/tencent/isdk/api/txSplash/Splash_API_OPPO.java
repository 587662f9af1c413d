/*
 * Resolves a splash implementation by class name through reflection and keeps it in a
 * soft-reference cache. Callers start the splash with SplashOPPO, passing a version id and a
 * placement id, and can call SplashOPPOExit with a Context. SplashListener reports show, click,
 * dismissal and failure with a reason string.
 */
package com.dorvalia.ads.tencent.isdk.api.txSplash;

import android.content.Context;

import java.lang.ref.SoftReference;

public abstract class Splash_API_OPPO {

    public static String clazz = "com.isdk.oppo.splash.oppoSplash";
    private static SoftReference<Splash_API_OPPO> sf = null;

    /**
     * The class-level lock guards sf. Each of the four caught reflection exceptions is printed
     * rather than rethrown, which leaves a null return as the only failure signal.
     */
    public static synchronized Splash_API_OPPO getInstance() {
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
                sf = new SoftReference<>((Splash_API_OPPO) o);
                return (Splash_API_OPPO) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void SplashOPPO(Context context, SplashListener listener, String versionId, String posId);

    public abstract void SplashOPPOExit(Context context);

    public interface SplashListener {

        void onDismissed();

        void onFailed(String reason);

        void onShow();

        void onClick();

    }

}
