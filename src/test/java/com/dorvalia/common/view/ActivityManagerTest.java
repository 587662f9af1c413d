/*
 * Checks the app status callbacks and the activity list kept by ActivityManager. Front is reported
 * when the first activity starts, back only when the last started one stops, and closeAllActivity
 * finishes every tracked activity.
 */
package com.dorvalia.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvalia.common.view.activity.ActivityWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @Test
    public void firstStartIsFrontLastStopIsBackAndCloseAllFinishesAll() {
        final StringBuilder calls = new StringBuilder();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                ActivityManager.getActivityLifecycleCallbacks(new ActivityManager.OnAppStatusListener() {
                    public void onFront(Activity activity) { calls.append("front;"); }
                    public void onBack(Activity activity) { calls.append("back;"); }
                }));
        ActivityController<ActivityWebView> first = Robolectric.buildActivity(ActivityWebView.class).setup();
        ActivityController<ActivityWebView> second = Robolectric.buildActivity(ActivityWebView.class).setup();
        // The most recently set up activity is the current one.
        assertSame(second.get(), ActivityManager.getCurrentActivity());
        first.pause().stop();
        // The second activity is still started, so stopping the first reports nothing new.
        assertEquals("front;", calls.toString());
        second.pause().stop();
        assertEquals("front;back;", calls.toString());
        // Starting again from the background reports front a second time.
        second.start();
        assertEquals("front;back;front;", calls.toString());

        ActivityManager.closeAllActivity();
        // Stopped activities are finished too, not only the current one.
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
    }
}
