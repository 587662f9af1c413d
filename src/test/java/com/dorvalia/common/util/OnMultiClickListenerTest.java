/*
 * Checks that OnMultiClickListener passes the first click, drops a second one made at once, and
 * passes another after the looper clock moves on.
 */
package com.dorvalia.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnMultiClickListenerTest {

    @Test
    public void dropsAQuickSecondClick() {
        final int[] count = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                count[0]++;
            }
        });
        view.performClick();
        view.performClick();
        assertEquals(1, count[0]);
        // 600 ms of looper time is enough for the next click to count, taking the total to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        assertEquals(2, count[0]);
    }
}
