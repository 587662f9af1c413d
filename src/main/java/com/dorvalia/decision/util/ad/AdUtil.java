/*
 * Loads reward video ads through TTAdUtil and keeps a per-day play counter that decides when an ad
 * is due. RewardUtil reads a stored record from AppConfig and compares its day with
 * TimeUtil.getDay(). After each change it writes the whole record back. The play count and the
 * showed-ad flag live in that same record, so every read-modify-write touches both.
 */
package com.dorvalia.decision.util.ad;

import android.app.Activity;
import android.content.Context;

import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.db.bean.RewardStorageBean;
import com.dorvalia.decision.util.TimeUtil;

public class AdUtil {

    private static Context context;
    /**
     * Number of same-day plays that must be counted before needShowAd can return true.
     */
    private static int REWARD_COUNT_LIMIT = 5;

    public static void loadRewardVideoAd(Activity activity,AdContract.IAdReward iAdUtil) {
        TTAdUtil.loadToutiaoRewardVideo(activity,iAdUtil);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value. For example, 301 px at
        // density 2.0 gives 150.5 + 0.5 = 151.0, which becomes 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static class RewardUtil {
        /**
         * A record from an earlier day, or one with no day stored, counts as zero plays today.
         */
        public static int getDayGameCount(){
            RewardStorageBean rewardStorageBean = AppConfig.getRewardStorage();
            String lastDay = rewardStorageBean.getLastGameDay();
            if(null != lastDay && lastDay.equals(TimeUtil.getDay())){
                return rewardStorageBean.getGameTimesInDay();
            }
            return 0;

        }

        /**
         * On a new day the day is stamped and the count restarts at 1. The showed-ad flag is left
         * as it was stored.
         */
        public static void addDayGameCount(){
            int originalCount = getDayGameCount();
            RewardStorageBean rewardStorageBean = AppConfig.getRewardStorage();
            String lastDay = rewardStorageBean.getLastGameDay();
            if(null != lastDay && lastDay.equals(TimeUtil.getDay())){
                rewardStorageBean.setGameTimesInDay(originalCount+1);
            }else{
                rewardStorageBean.setLastGameDay(TimeUtil.getDay());
                rewardStorageBean.setGameTimesInDay(1);
            }
            AppConfig.setRewardStorageBean(rewardStorageBean);
        }

        /**
         * Returns true when the stored day is not today. On the same day it returns false while
         * fewer than 5 plays are counted. From the fifth play on, it returns true only until
         * setAdShow(true) records that the ad was shown.
         */
        public static boolean needShowAd(){
            RewardStorageBean rewardStorageBean = AppConfig.getRewardStorage();
            String lastDay = rewardStorageBean.getLastGameDay();
            int counts = getDayGameCount();
            if(null != lastDay && lastDay.equals(TimeUtil.getDay())){
                if(counts < REWARD_COUNT_LIMIT){
                    return false;
                }else {
                    return !rewardStorageBean.isShowedAd();
                }
            }else{
                return true;
            }
        }

        public static void setAdShow(boolean show){
            RewardStorageBean rewardStorageBean = AppConfig.getRewardStorage();
            rewardStorageBean.setShowedAd(show);
            AppConfig.setRewardStorageBean(rewardStorageBean);
        }
    }

}
