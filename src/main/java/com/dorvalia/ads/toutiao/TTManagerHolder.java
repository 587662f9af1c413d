package com.dorvalia.ads.toutiao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTManagerHolder {

    private static final String TAG = "TTManagerHolder";

    private static boolean sInit;

    public static TTAdManager get() {
        // sInit turns true once doInit's runnable has run on the main thread: when doInit
        // returns if it was called there, else when the post runs.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void doInit(Context context, String appid, boolean debug) {
        if (!sInit) {
            // The SDK is initialised on the main thread, at once when called there. From another
            // thread it is posted, and get() still throws until the post runs.
            Runnable init = new Runnable() {
                @Override
                public void run() {
                    TTAdSdk.init(context, buildConfig(context, appid, debug), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.d(TAG, "success");
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.e(TAG, "Error: code=" + code + "  msg=" + msg);
                        }
                    });
                    // Set right after init is called, whatever the callback later reports, so a
                    // failed init still counts as done.
                    sInit = true;
                }

            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                init.run();
            } else {
                new Handler(Looper.getMainLooper()).post(init);
            }
        }
    }

    /**
     * Falls back to "" when the label cannot be read. For example, a label given as literal text
     * has labelRes 0 and getString throws.
     */
    private static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static TTAdConfig buildConfig(Context context, String appid, boolean debug) {
        return new TTAdConfig.Builder()
                .appId(appid)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 1) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程
                .asyncInit(true) //非必选调用，是否异步初始化sdk，设置为true可以减少SDK初始化耗时
                .needClearTaskReset()
                .build();
    }

}
