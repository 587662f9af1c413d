/*
 * Checks that ClearEditText shows its clear icon only while it has text, and that a touch on the
 * icon empties the text and hides the icon again.
 */
package com.dorvalia.common.widght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void iconShowsWithTextAndTouchingItEmptiesIt() {
        ClearEditText edit = new ClearEditText(RuntimeEnvironment.getApplication(), null);
        // Index 2 of the compound drawables is the right-hand one.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("晚饭吃什么");
        assertNotNull(edit.getCompoundDrawables()[2]);
        // Measured and laid out at 400 x 80, so touch positions can be compared with the view's
        // width.
        edit.setLayoutParams(new ViewGroup.LayoutParams(400, 80));
        edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 400, 80);

        // a touch on the text keeps it
        touch(edit, 20);
        assertEquals("晚饭吃什么", edit.getText().toString());
        // 2 px left of where the right padding starts, inside the area of the icon.
        touch(edit, 400 - edit.getPaddingRight() - 2);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and then up at the same x, at y 40, the vertical middle of the 80 px height.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 40, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 40, 0));
    }
}
