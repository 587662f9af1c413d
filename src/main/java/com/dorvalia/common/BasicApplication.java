package com.dorvalia.common;

import android.app.Application;
import android.content.Context;

/**
 * Base application. It keeps the application context from attachBaseContext on, so static
 * helpers can reach it before onCreate has run.
 */
public class BasicApplication extends Application {

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    // Screen width in pixels.
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Screen height in pixels.
    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
