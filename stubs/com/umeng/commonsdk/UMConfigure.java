// Stand-in for the Umeng analytics SDK's config (com.umeng): logs locally, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static final String TAG = "UMeng";

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init, device type " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i(TAG, "process event " + enable);
    }

    public static void setLogEnabled(boolean enable) {
        Log.i(TAG, "log " + enable);
    }
}
