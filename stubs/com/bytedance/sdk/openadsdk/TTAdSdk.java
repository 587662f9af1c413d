// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): init answers success at once,
// getAdManager() always gives the one plain manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Log.d("TTAdSdk", "stand-in init, appId " + config.appId);
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
