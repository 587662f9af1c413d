/*
 * Finds an implementation class by name at run time, caches it softly, and exposes two operations:
 * loading a templated native view at a given width for a placement id, and destroying that view.
 * LoadNativeMouldCallBack reports exposure, clicks, the loaded View, render results, overlays,
 * closing and failures. Callers obtain the object from getInstance, which returns null if the
 * class cannot be found or instantiated.
 */
package com.dorvalia.ads.tencent.isdk.api.txNativeMould;

import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

public abstract class NativeMouldAPI_TX {

    public static String clazz = "api.txNativeMould.TX_NativeMould";
    private static SoftReference<NativeMouldAPI_TX> sf = null;

    public static synchronized NativeMouldAPI_TX getInstance() {
        // A cleared soft reference is handled like a missing one, so a new object is built and two
        // calls may return different instances.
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

            // The cache is replaced only after a successful instantiation. On failure the
            // previous, possibly cleared, reference stays in place.
            if (o != null) {
                sf = new SoftReference<>((NativeMouldAPI_TX) o);
                return (NativeMouldAPI_TX) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void loadNativeMould(Context context, int width, String posId, LoadNativeMouldCallBack callBack);

    public abstract void nativeMouldViewDestroy();

    public interface LoadNativeMouldCallBack {

        void onExposure();

        void onClicked();

        void onLoaded(View view);

        void onRenderSuccess();

        void onRenderFail();

        void onLeftApplication();

        /**
         * Failure is reported here with both a numeric code and a message string.
         */
        void onNo(int code, String msg);

        void onOpenOverlay();

        void onCloseOverlay();

        void onClosed();

    }

}
