/*
 * Keeps app settings and flags as static accessors over SharedPreferenceUtil, keyed by
 * Constant.SharedPreferencesKey, beside a few flags held only in memory for the life of the
 * process. Toggles, permission-request marks and the daily-launch date are stored as plain values,
 * while the push config and the reward storage bean go through Gson as JSON strings.
 * setIsHide(true) stamps the current time, and a later caller compares the time since that stamp
 * with getHideDuration.
 */
package com.dorvalia.decision;

import android.content.Context;

import com.dtbus.ggs.KGSManager;
import com.google.gson.Gson;
import com.dorvalia.common.BasicConfig;
import com.dorvalia.common.bean.ConfigBean;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.decision.db.bean.RewardStorageBean;
import com.dorvalia.decision.util.TimeUtil;

public class AppConfig extends BasicConfig {

    private static int weightUnitType = 1;
    public static int VERIFY_CODE_TIME = 60;

    public static boolean isFirstStart() {
        // True while the stored first-launch value is 0, which is also the default when the key
        // has never been written; nothing in this class writes it.
        return (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_launch, 0) == 0;
    }

    public static boolean isHasClickRate() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_rate_app, false);
    }

    public static void setAppRate(boolean status) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_rate_app, status);
    }

    public static boolean isVibrateOpen() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_vibrate, true);
    }

    public static void setVibrate(boolean isVibrateOpen) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_vibrate, isVibrateOpen);
    }

    public static boolean isSoundOpen() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_sound, true);
    }

    public static void setSound(boolean isSoundOpen) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_sound, isSoundOpen);
    }

    /**
     * Held in memory only, so it starts as false on every process start, unlike the stored
     * settings around it.
     */
    private static boolean isSplashOpen = false;
    public static boolean isSplashAdOpen() {
        return isSplashOpen;
    }

    public static void setIsSplashOpen(boolean isSplashOpen) {
        AppConfig.isSplashOpen = isSplashOpen;
    }

    /**
     * Returns true once per calendar day and then stores today as the last launch date. With no
     * stored date, as on the first launch, it returns true.
     */
    public static boolean isFirstStartByDay() {
        String day = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_launch_date, "");
        String today = TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis());
        if (!day.equals(today)) {
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date, today);
            return true;
        } else {
            return false;
        }
    }

    public static void setHideDuration(long duration) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_hide_duration, duration);
    }

    public static long getHideDuration() {
        // Falls back to 180000 ms, three minutes, when no duration has been stored.
        return (long) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_hide_duration, 180000L);
    }

    public static long getHideTime() {
        // With no stored hide time the default is the current time, so the elapsed time since
        // hiding works out to about 0 and a caller comparing it with the duration treats the app
        // as only just hidden.
        return (long) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_hide_time, System.currentTimeMillis());
    }

    private static boolean isHide = false;
    public static boolean isIsHide() {
        return isHide;
    }

    public static void setIsHide(boolean isHide) {
        AppConfig.isHide = isHide;
        // Only the true case writes the timestamp; switching back to false keeps the last stored
        // hide time, which lets a caller measure how long the app stayed in the background.
        if (AppConfig.isHide) {
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_hide_time, System.currentTimeMillis());
        }
    }

    public static boolean hasRequestLocation() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_permission_location, false);
    }

    public static void setRequestLocation(boolean isRequest) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_permission_location, isRequest);
    }

    public static boolean hasRequestPhoneState() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_permission_phone_state, false);
    }

    public static void setRequestPhoneState(boolean isRequest) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_permission_phone_state, isRequest);
    }

    public static void setPushConfig(ConfigBean.PushConfigBean pushConfig) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_push_menu, new Gson().toJson(pushConfig));
    }

    public static ConfigBean.PushConfigBean getPushConfig() {
        String pushConfig = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_push_menu, "");
        // An empty or missing stored value yields null rather than an empty config, so callers
        // must check for null.
        if (pushConfig != null && !"".equals(pushConfig)) {
            return new Gson().fromJson(pushConfig, ConfigBean.PushConfigBean.class);
        } else {
            return null;
        }
    }

    private static boolean isDiaryHasChanged = true;

    public static boolean isAdOpen(Context context) {
        // Each switch is read from KGSManager on every call, with a different key for ads and for
        // push, and nothing is cached here.
        return KGSManager.Companion.getKGStatus(KGSManager.Companion.getGDT(), context);
    }

    public static boolean isPushOpen(Context context) {
        return KGSManager.Companion.getKGStatus(KGSManager.Companion.getGJX(), context);
    }

    // ========================================================================== 游戏相关
    public static void setRewardStorageBean(RewardStorageBean bean) {
        // A null bean is ignored, leaving the previously stored JSON in place.
        if (bean != null) {
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_game_storage, new Gson().toJson(bean));
        }
    }

    public static boolean hasShowHwNoticeFinger() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_game_finger_notice_hw, false);
    }

    public static void setShowHwNoticeFinger(boolean status) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_game_finger_notice_hw, status);
    }

    public static RewardStorageBean getRewardStorage() {
        try {
            String storageInfo = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_game_storage, "");
            RewardStorageBean bean = null;
            // With nothing stored, a fresh bean is built with its last game day set to
            // TimeUtil.getDay() as a string.
            if (!"".equals(storageInfo)) {
                bean = new Gson().fromJson(storageInfo, RewardStorageBean.class);
            } else {
                bean = new RewardStorageBean();
                bean.setLastGameDay(TimeUtil.getDay() + "");
            }
            return bean;
        } catch (Exception e) {
            RewardStorageBean bean = new RewardStorageBean();
            bean.setLastGameDay(TimeUtil.getDay() + "");
            return bean;
        }
    }

    private static boolean isHasShowRateInProcess = false;
    
}
