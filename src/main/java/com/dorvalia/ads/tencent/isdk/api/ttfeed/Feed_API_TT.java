package com.dorvalia.ads.tencent.isdk.api.ttfeed;

import android.content.Context;

import com.dorvalia.ads.tencent.isdk.api.bean.API_TT_FeedBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Reflection-loaded entry point for native feed ads, which arrive as data instead of rendered
 * views. getInstance creates the class named in clazz and caches it softly, and LoadTTFeed
 * delivers either an error code with message or the list of API_TT_FeedBean items.
 */
public abstract class Feed_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_Feed";
    private static SoftReference<Feed_API_TT> sf = null;

    public static synchronized Feed_API_TT getInstance() {
        // When the instance was collected or never made, a new one is created from clazz.
        // Otherwise the cached one is reused.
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
                sf = new SoftReference<>((Feed_API_TT) o);
                return (Feed_API_TT) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    /**
     * ad_nums asks for that many ads; onFeedLoad receives them in one list.
     */
    public abstract void LoadTTFeed(Context context, String appId, String codeId, int ad_nums, boolean isDebug, TTFeedListener listener);

    public interface TTFeedListener {

        void onError(int code, String message);

        void onFeedLoad(ArrayList<API_TT_FeedBean> beans);

    }
}
