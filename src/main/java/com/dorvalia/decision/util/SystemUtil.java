/*
 * Adds app-specific system helpers to BasicSystemUtil: reading the analytics channel name,
 * vibrating the device under an app setting, and checking the device brand.
 */
package com.dorvalia.decision.util;

import android.content.Context;
import android.os.Vibrator;

import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.dorvalia.decision.AppConfig;
import com.umeng.analytics.AnalyticsConfig;

public class SystemUtil extends BasicSystemUtil {
    private static final String HARMONY_OS = "harmony";


    public static String getUMChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    public static void vibrate(Context context){
        // The default vibration lasts 60 ms.
        vibrate(context, 60);
    }

    public static void vibrate(Context context, long milliseconds) {
        // Vibrates only when the app setting is on, the vibrator service exists and the device has
        // a vibrator; otherwise the call returns silently.
        if(AppConfig.isVibrateOpen()){
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(milliseconds);
                }
            }
        }
    }

    public static boolean isHuaWei() {
        // The brand is lowercased, so values such as HUAWEI or Honor also match.
        String brand = getDeviceBrand().toLowerCase();
        return "huawei".equals(brand) || "honor".equals(brand);
    }
}
