/*
 * Writes one value of each supported type through SharedPreferenceUtil and reads it back with a
 * default of the same type.
 */
package com.dorvalia.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void eachValueKeepsItsType() {
        SharedPreferenceUtil.setParam("i", 7);
        SharedPreferenceUtil.setParam("b", true);
        SharedPreferenceUtil.setParam("s", "abc");
        SharedPreferenceUtil.setParam("l", 180000L);
        SharedPreferenceUtil.setParam("f", 1.5f);
        // Each read passes a default of the same type as the value written under that key.
        assertEquals(7, SharedPreferenceUtil.getParam("i", 0));
        assertEquals(true, SharedPreferenceUtil.getParam("b", false));
        assertEquals("abc", SharedPreferenceUtil.getParam("s", ""));
        assertEquals(180000L, SharedPreferenceUtil.getParam("l", 0L));
        assertEquals(1.5f, SharedPreferenceUtil.getParam("f", 0f));
        // an unknown key answers the default, boxed as given
        assertEquals(42L, SharedPreferenceUtil.getParam("none", 42L));
    }
}
