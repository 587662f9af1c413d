/*
 * Static pass-throughs to MobclickAgent.onEvent, one for a bare event id and one with string
 * attributes.
 */
package com.dorvalia.ads.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sends the ads module's analytics events.
 */
public class UMPostUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventMap(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

}
