/*
 * Supplies a shared rewarded-ad loader whose concrete class is found by name with reflection and
 * cached through a SoftReference. LoadTXReward starts a load for a version string and a placement
 * id. TXRewardListener receives the load, exposure, click, reward, video and error events.
 */
package com.dorvalia.ads.tencent.isdk.api.txReward;

import android.content.Context;

import java.lang.ref.SoftReference;

public abstract class Reward_API_TX {

    public static String clazz = "api.txReward.TX_Reward";
    private static SoftReference<Reward_API_TX> sf = null;

    public static synchronized Reward_API_TX getInstance() {
        // A new instance is built both on the first call and after the garbage collector clears
        // the soft reference, so the same caller can receive different objects over time.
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
                sf = new SoftReference<>((Reward_API_TX) o);
                return (Reward_API_TX) o;
            }
        }

        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTXReward(Context context, String ver, String posId, TXRewardListener listener);

    public interface TXRewardListener {

        void onLoad();

        void onExpose();

        void onClick();

        void onClose();

        void onReward();

        void onVideoCached();

        void onVideoComplete();

        void onShow();

        /**
         * Errors carry an int code together with a message.
         */
        void onError(int code, String msg);

    }
}
