/*
 * Tracks created activities, the most recently resumed one and a count of started activities,
 * through lifecycle callbacks that the application registers. The static list and current activity
 * are shared by every caller, so getCurrentActivity and closeAllActivity see data only once the
 * returned callbacks are registered. The count going from 0 to 1 calls onFront and from 1 to 0
 * calls onBack.
 */
package com.dorvalia.common.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities and tells when the app goes to the background and comes back.
 */
public class ActivityManager {

    private static final List<Activity> activityList = new ArrayList<>();
    private static Activity currentActivity;

    public interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack(Activity activity);
    }

    // One set of callbacks per application: calling this starts the bookkeeping afresh.
    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks(final OnAppStatusListener listener) {
        // A second call drops what the first set of callbacks recorded, although that first set,
        // if still registered, keeps writing to the same list.
        activityList.clear();
        currentActivity = null;
        return new Application.ActivityLifecycleCallbacks() {
            // Activities started and not yet stopped.
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Moving from screen A to screen B starts B (count 2) before A stops (count 1), so
                // in-app navigation never reaches 0 and fires neither event.
                if (startedCount == 1 && listener != null) {
                    listener.onFront(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going negative when a stop arrives for an
                // activity started before the callbacks were registered.
                if (startedCount > 0) {
                    startedCount--;
                    if (startedCount == 0 && listener != null) {
                        listener.onBack(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
                // The current activity is cleared only when it is the one destroyed, so destroying
                // a background screen leaves it set.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        };
    }

    // The most recently resumed activity that is not destroyed, or null.
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void closeAllActivity() {
        // The loop runs over a copy, so it is not disturbed if the list changes while it runs;
        // screens already finishing are skipped rather than finished twice.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
