/*
 * Checks that NoUnderLineSpan forwards a click to its ILinkSpan and turns off the underline its
 * paint would otherwise draw.
 */
package com.dorvalia.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicStringUtilTest {

    @Test
    public void noUnderLineSpanCallsItsLinkWithoutUnderline() {
        final StringBuilder calls = new StringBuilder();
        BasicStringUtil.NoUnderLineSpan span = new BasicStringUtil.NoUnderLineSpan(RuntimeEnvironment.getApplication(), "http://localhost/a", "《服务协议》");
        span.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            public void clickLink() { calls.append("link;"); }
        });
        // The View argument is null here, which shows the click reaches the link without using the
        // widget.
        span.onClick(null);
        TextPaint paint = new TextPaint();
        // Underline is switched on first, so the assertion proves updateDrawState clears it.
        paint.setUnderlineText(true);
        span.updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        assertEquals("link;", calls.toString());
    }
}
