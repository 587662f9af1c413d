package com.dorvalia.ads.tencent.isdk.api.ttreward;

import android.app.Activity;

import java.lang.ref.SoftReference;

/**
 * Reflection-loaded entry point for rewarded video ads. getInstance creates the class named in
 * clazz and caches it softly, returning null when it cannot be created. LoadTTReward reports the
 * load, show, bar click, close, completion and skip, and hands the reward outcome to
 * onRewardVerify as a flag, an amount and a name.
 */
public abstract class Reward_API_TT {

    public static String clazz = "com.dorvalia.ads.toutiao.TT_RewardVideo";
    private static SoftReference<Reward_API_TT> sf = null;

    public static synchronized Reward_API_TT getInstance() {
        // Either no instance exists yet or the SoftReference was cleared; both lead to a fresh
        // reflective creation.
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
                sf = new SoftReference<>((Reward_API_TT) o);
                return (Reward_API_TT) o;
            }
        }

        // Null when reflection failed, otherwise the cached instance.
        return sf != null ? sf.get() : null;
    }

    public abstract void LoadTTReward(Activity context, String appId, String codeId, String userid, String ad_title, int cb, int ad_nums, boolean isDebug, int nowscreenstyle, boolean isModel, TTRewardListener listener);

    public interface TTRewardListener {

        void onError(int code, String message);

        void onLoaded();

        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();

    }
}
