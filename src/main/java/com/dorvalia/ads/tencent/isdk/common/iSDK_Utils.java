/*
 * Fills iSDK_Constance on the first init call. Each hasSDK flag is true when a non-empty string
 * resource of that name exists in the package given as process.
 */
package com.dorvalia.ads.tencent.isdk.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public class iSDK_Utils {

    private static boolean sInitData = false;

    public static void init(Resources res, Context context, String process){
        // Later calls return at once, and their arguments are ignored even when they differ from
        // the first call's.
        if(sInitData) return;
        sInitData = true;
        iSDK_Constance.mAppContext = context;
        iSDK_Constance.PROCESS_MASTER = process;
        iSDK_Constance.hasSDK_GDT = getStringIdentifier(res, process, "iSDK_GDT");
        iSDK_Constance.hasSDK_BeautyCenter = getStringIdentifier(res, process, "iSDK_BeautyCenter");
        iSDK_Constance.hasSDK_DUADCW = getStringIdentifier(res, process, "iSDK_DUADCW");
        iSDK_Constance.hasSDK_smToolAd = getStringIdentifier(res, process, "iSDK_smToolAd");
        iSDK_Constance.hasSDK_umengUpdate = getStringIdentifier(res, process, "iSDK_umengUpdate");
    }

    public static boolean getStringIdentifier(Resources res, String packageName,
                                                  String resName) {
        try {
            // getIdentifier returns 0 when nothing matches, and getString(0) throws, so a missing
            // resource ends up false through the catch.
            return !TextUtils.isEmpty(res.getString(res.getIdentifier(resName, "string", packageName)));
        } catch (Exception e) {
            return false;
        }
    }
}
