package com.dorvalia.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper for the tests. */
public class Looping {

    /** Runs the main looper's work due within ms of its clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Past the 500 ms in which a multi-click listener drops a click, then the click. */
    public static void click(View v) {
        idle(600);
        assertTrue(v.performClick());
        idle(0);
    }

    /** Waits up to 15 s of real time for work on other threads, running what they post. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            idle(0);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
