package com.dorvalia.ads.tencent.isdk.api.ttfeed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.SoftReference;

/**
 * Reflection-loaded entry point for express ads that are loaded ahead and shown later. Loading and
 * showing are separate calls with separate listeners: LoadTTExpress reports errors and the loaded
 * count through TTExpressLoadListener, then showExpress puts the ad in a container and reports
 * clicks, shows, errors and render success through TTExpressInteractionListener. The instance
 * comes from clazz through a softly cached getInstance.
 */
public abstract class PreloadExpress_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_PreloadExpress";
    private static SoftReference<PreloadExpress_API_TT> sf = null;

    public static synchronized PreloadExpress_API_TT getInstance() {
        // A cleared SoftReference is treated like no instance, so the class is created again.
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
                sf = new SoftReference<>((PreloadExpress_API_TT) o);
                return (PreloadExpress_API_TT) o;
            }
        }

        // Null here means the class in clazz could not be created.
        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTTExpress(Context context, String appId, String codeId, int div_w, int div_h, int ad_nums, boolean isDebug, TTExpressLoadListener listener);

    /**
     * The second listener covers only what happens after display; load results have already come
     * through the load listener.
     */
    public abstract void showExpress(ViewGroup container, TTExpressInteractionListener listener);

    public abstract void bindDislike(FragmentActivity activity, ViewGroup container);

    public abstract void expressDestroy();

    public interface TTExpressLoadListener {

        void onError(int code, String message);

        void onLoad(int count);

    }

    public interface TTExpressInteractionListener {

        void onObClicked(int type);

        void onObShow(int type);

        void onError(int code, String msg);

        void onRenderSuccess();

    }
}
