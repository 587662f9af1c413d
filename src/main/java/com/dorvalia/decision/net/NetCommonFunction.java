/*
 * Both public calls run the same plain GET on a new thread per request. The body or an error text
 * comes back through a Handler on the main looper, so onResult methods run on the main thread.
 * Only HTTP 200 reaches onSuccess, with the body decoded as UTF-8; any other status or exception
 * goes to onFail as text.
 */
package com.dorvalia.decision.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests for the remote config. The request runs on its own thread; the answer comes back
 * on the main thread.
 */
public class NetCommonFunction {

    /**
     * Milliseconds; the connect and read limits apply separately.
     */
    private static final int TIMEOUT = 5000;

    public interface onResult {
        void onSuccess(int requestCode, String json);

        void onFail(String error);
    }

    public static void getConfig(String url, onResult result) {
        get(url, result);
    }

    public static void getPushConfig(String url, onResult result) {
        get(url, result);
    }

    private static void get(final String url, final onResult result) {
        // The handler is created on the calling thread but bound to the main looper, so get works
        // from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    final int code = connection.getResponseCode();
                    // Any other status, 204 included, fails: a 404 reaches onFail as "http 404".
                    if (code != HttpURLConnection.HTTP_OK) {
                        post(handler, result, null, 0, "http " + code);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    // The code passed here is always 200, and the body is never null.
                    post(handler, result, out.toString("UTF-8"), code, null);
                } catch (Exception e) {
                    // Bad URLs, timeouts and I/O errors all arrive here and reach onFail as the
                    // exception's text.
                    post(handler, result, null, 0, e.toString());
                } finally {
                    if (connection != null) {
                        // This runs on success, on a status failure and on an exception alike.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void post(Handler handler, final onResult result, final String body, final int code, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    result.onSuccess(code, body);
                } else {
                    result.onFail(error);
                }
            }
        });
    }
}
