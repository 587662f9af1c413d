/*
 * Plain mutable holder for a day string, a count of plays within that day and a shown-ad flag,
 * with getters and setters that store values as given and check nothing.
 */
package com.dorvalia.decision.db.bean;

public class RewardStorageBean {

    private String lastGameDay;
    private int gameTimesInDay;
    private boolean showedAd; //  今天是否已显示广告

    public String getLastGameDay() {
        return lastGameDay;
    }

    public void setLastGameDay(String lastGameDay) {
        this.lastGameDay = lastGameDay;
    }

    public int getGameTimesInDay() {
        return gameTimesInDay;
    }

    public void setGameTimesInDay(int gameTimesInDay) {
        this.gameTimesInDay = gameTimesInDay;
    }

    public boolean isShowedAd() {
        return showedAd;
    }

    public void setShowedAd(boolean showedAd) {
        this.showedAd = showedAd;
    }
}
