/*
 * getResponse downloads and parses the splash JSON on a background thread, then posts the result
 * to the main thread. There onResponse either sets up the house ad or starts walking the SDK list.
 * The view reports each SDK failure through SDKFail, which advances sdkIndex. onAttach has to come
 * before an answer arrives, since every answer is dropped while view is null.
 */
package com.dorvalia.ads.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvalia.ads.contract.SplashContract;
import com.dorvalia.ads.util.Constant;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Fetches the splash config and tells the view what to show: the house ad when the config has
 * one, else the sdks in their listed order, the next one after each SDKFail().
 */
public class BaseSplashPresenterImpl {

    /**
     * Milliseconds, applied both to the connect and to each read, so a dead server turns into a
     * missing config instead of a hanging thread.
     */
    private static final int TIME_OUT = 5000;

    private SplashContract.BaseSplashView view;
    /**
     * Carries results back to the main looper, where the view may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> sdkList;
    /**
     * Index into sdkList of the SDK now being tried; a value at or past the list size means none
     * are left.
     */
    private int sdkIndex;

    public void onAttach(SplashContract.BaseSplashView view) {
        this.view = view;
    }

    /**
     * Answers that arrive after this are dropped.
     */
    public void onDetach() {
        view = null;
    }

    public void getResponse() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SplashConfig config = fetchConfig();
                // Parsing runs off the main thread, but the view is only called after this hop
                // back to the main looper.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(config);
                    }
                });
            }
        }).start();
    }

    //当前SDK失败，换下一个
    public void SDKFail() {
        if (view == null) return;
        // Example: with sdk ["GDT","BAIDU"], the first failure moves the index from 0 to 1 and
        // shows BAIDU. The second moves it to 2 and reports "No SDK left".
        sdkIndex++;
        showSDK();
    }

    private void onResponse(SplashConfig config) {
        if (view == null) return;
        if (config == null) {
            view.onError("No splash config");
            return;
        }
        // The flag is reported before it is checked, so the view learns it even when the splash is
        // closed.
        view.isAdOpen(config.open);
        if (!config.open) {
            view.onError("Splash is closed");
            return;
        }
        SplashAd ad = config.ad;
        if (ad != null) {
            view.showImg(ad.img, ad.id);
            // Any other type, including the "" default, opens the url instead. The house ad always
            // uses index 0.
            if ("download".equals(ad.type)) {
                view.setDownloadClick(ad.url, ad.title, ad.packageName, ad.icon, 0, ad.id);
            } else {
                view.setOpenClick(ad.url, 0, ad.id);
            }
            return;
        }
        // A config with neither ad nor sdk leaves the list null, which showSDK turns into "No SDK
        // left".
        sdkList = config.sdk;
        sdkIndex = 0;
        showSDK();
    }

    private void showSDK() {
        if (sdkList != null && sdkIndex < sdkList.size()) {
            view.showOtherSDK(sdkList.get(sdkIndex));
        } else {
            view.onError("No SDK left");
        }
    }

    // null when the server does not answer with a config
    private SplashConfig fetchConfig() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(Constant.SPLASH_CONFIG).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // Any status other than 200 counts as no config.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                // Gson fills the fields by name. An empty body yields null, which onResponse
                // treats like a failed request.
                return new Gson().fromJson(reader, SplashConfig.class);
            }
        } catch (Exception e) {
            Log.e("DOSPLASH", "splash config: " + e);
            return null;
        } finally {
            // Runs on every outcome, including the early return for a non-200 status and the
            // exception path.
            if (conn != null) conn.disconnect();
        }
    }

    private static class SplashConfig {
        /**
         * A missing "open" stays false, which makes onResponse close the splash.
         */
        boolean open;
        List<String> sdk;
        SplashAd ad;
    }

    // Absent fields stay "", since the view's parameters are non-null
    private static class SplashAd {
        String id = "";
        String img = "";
        String type = "";
        String url = "";
        String title = "";
        String packageName = "";
        String icon = "";
    }

}
