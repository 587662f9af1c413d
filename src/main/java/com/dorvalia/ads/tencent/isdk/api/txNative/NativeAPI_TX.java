/*
 * Gives callers one shared native-ad loader, created by reflection from a configurable class name.
 * It is held in a SoftReference, so the garbage collector may drop it under memory pressure, and
 * the next getInstance call then builds a fresh one. loadNative starts a load at a given width for
 * a placement id and answers through LoadNativeCallBack.
 */
package com.dorvalia.ads.tencent.isdk.api.txNative;

import android.content.Context;

import com.dorvalia.ads.tencent.isdk.api.bean.API_TX_NativeBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public abstract class NativeAPI_TX {

    public static String clazz = "api.txNative.TX_Native";
    private static SoftReference<NativeAPI_TX> sf = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances. Reflection failures
     * are only printed and yield null, so callers must check the result.
     */
    public static synchronized NativeAPI_TX getInstance() {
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
                sf = new SoftReference<>((NativeAPI_TX) o);
                return (NativeAPI_TX) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void loadNative(Context context, int width, String posId, LoadNativeCallBack callBack);

    public interface LoadNativeCallBack {

        /**
         * Success delivers the loaded ads as a list of API_TX_NativeBean.
         */
        void onNativeSuccessed(ArrayList<API_TX_NativeBean> nativeBeans);

        void onNativeError(String code, String msg);

    }

}
