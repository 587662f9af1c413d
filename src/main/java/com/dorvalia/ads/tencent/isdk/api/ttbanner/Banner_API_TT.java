package com.dorvalia.ads.tencent.isdk.api.ttbanner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.SoftReference;

/**
 * Reflection-backed access point for the express banner ad. getInstance loads the class named in
 * clazz, instantiates it with its no-argument constructor and caches it softly. The caller then
 * loads with loadTTBanner, can attach the dislike handling with bindDislike, and releases with
 * expressDestroy.
 */
public abstract class Banner_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_Banner";
    private static SoftReference<Banner_API_TT> sf = null;

    public static synchronized Banner_API_TT getInstance() {
        // A cleared SoftReference counts as empty, so an instance dropped by the garbage collector
        // is rebuilt here on the next call.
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
                sf = new SoftReference<>((Banner_API_TT) o);
                return (Banner_API_TT) o;
            }
        }

        // Returns the live cached instance. After a failed creation the reference is absent or
        // cleared, so this yields null.
        return sf != null ? sf.get() : null;
    }

    public abstract void loadTTBanner(Context context, String appid, String codeid, int dw, int dh, boolean debug, ViewGroup container, int adCount, TTBannerListener listener);

    public abstract void bindDislike(FragmentActivity activity, ViewGroup container);

    public abstract void expressDestroy();

    public interface TTBannerListener {

        void onError(int code, String message);

        void onLoad(int count);

        void onObClicked(int type);

        void onObShow(int type);

        void onRenderFail(String msg, int code);

        void onRenderSuccess();

    }
}
