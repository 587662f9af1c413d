/*
 * Keeps one shared instance plus a static map that each call resets, so the map holds at most the
 * latest key and value passed in. Callers reach the methods through getInstance.
 */
package com.dorvalia.decision.util;

import android.content.Context;

import java.util.HashMap;

public class UMUtil {

    private static UMUtil instance = null;
    private static Context context;
    private static HashMap<String, String> map = new HashMap<String, String>();

    /**
     * Synchronized so the lazy creation runs once. Every call also replaces the stored context
     * with the latest one and empties the map, even when the instance already exists.
     */
    public synchronized static UMUtil getInstance(Context context) {
        map.clear();
        UMUtil.context = context;
        if (instance == null) {
            instance = new UMUtil();
        }
        return instance;
    }

    /**
     * 页面统计 开始
     */
    public void pageAction(String pageClassName,String eventId) {
        map.clear();
        map.put(pageClassName, eventId);

    }

    /**
     * 事件统计
     */
    public void functionAction(String eventName,String eventLabel) {
        map.clear();
        map.put(eventName, eventLabel);

    }

    public void functionAction(HashMap<String, String> map) {

    }

}
