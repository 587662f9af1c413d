/*
 * Shared static state set by iSDK_Utils.init. Until init runs, the context and process are null
 * and every hasSDK flag is false.
 */
package com.dorvalia.ads.tencent.isdk.common;

import android.content.Context;

public class iSDK_Constance {

    public static boolean IS_DEBUG = false;

    public static Context mAppContext;
    public static String PROCESS_MASTER;

    public static boolean hasSDK_GDT;
    public static boolean hasSDK_BeautyCenter;
    public static boolean hasSDK_DUADCW;
    public static boolean hasSDK_smToolAd;
    public static boolean hasSDK_umengUpdate;

}
