/*
 * Shows short toasts, either with a given context or with the one saved by init; init must run
 * before the one-argument showToast, or that call passes a null context.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept rather than an activity so no screen is held after it
        // closes; the fallback covers a context whose getApplicationContext is null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // Uses the context kept by init.
    public static void showToast(String msg) {
        showToast(appContext, msg);
    }
}
