/*
 * Returns one shared object that builds an info-list View for a placement id and reports the
 * outcome through LoadInfoCallBack. The object is an instance of the class named in clazz, created
 * by reflection on first use and held in a SoftReference.
 */
package com.dorvalia.ads.tencent.isdk.api.txInfo;

import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

public abstract class InfoListAPI_TX {

    /**
     * Class.forName receives this name. It is public and non-final, so it can be reassigned, but a
     * new value only takes effect when no live instance is cached.
     */
    public static String clazz = "api.txInfo.TX_Info";
    private static SoftReference<InfoListAPI_TX> sf = null;

    public static synchronized InfoListAPI_TX getInstance() {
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
                sf = new SoftReference<>((InfoListAPI_TX) o);
                return (InfoListAPI_TX) o;
            }
        }

        // Reached only when instantiation failed. It yields null both when nothing was ever cached
        // and when the cached reference has already been cleared.
        return sf != null ? sf.get() : null;
    }

    public abstract View loadInfo(Context context, String posId, LoadInfoCallBack callBack);

    public interface LoadInfoCallBack {

        void onContentLoaded();

        void onNoContent(int code);

        void onContentError(int code);

        void onItemClick();

    }

}
