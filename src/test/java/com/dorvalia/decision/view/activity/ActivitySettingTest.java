/*
 * Drives the settings screen under Robolectric and checks four things. The title must read 设置.
 * Tapping the vibrate and sound switches must flip the flags AppConfig reports. The edit,
 * suggestion and about rows must start the expected screens with the expected bundle values. The
 * rate row, with no market app installed, must start nothing and show a toast.
 */
package com.dorvalia.decision.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.dorvalia.common.view.activity.ActivityWebViewX5;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    /**
     * Clicks the view, checks the class of the intent it started and returns that intent's BUNDLE
     * extra. getNextStartedActivity takes the intent off the queue, so each click is checked once
     * and the next call sees only the next click's intent.
     */
    private static Bundle clickAndGetBundle(ActivitySetting setting, int id, Class<?> expected) {
        setting.findViewById(id).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra(Constant.IntentKeys.BUNDLE);
    }

    @Test
    public void switchesLinksAndRate() {
        // Only vibrate is set before the activity is built, so its switch starts unchecked; sound
        // is asserted checked without being set here, so it must already be on when the test
        // starts.
        AppConfig.setVibrate(false);
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tvTitleName)).getText().toString());

        Switch swVibrate = setting.findViewById(R.id.swVibrate);
        Switch swSound = setting.findViewById(R.id.swSound);
        assertFalse(swVibrate.isChecked());
        assertTrue(swSound.isChecked());
        // Each click toggles one switch, and the assertions below read the flags back from
        // AppConfig, so the switches must write straight through to the stored config.
        swVibrate.performClick();
        swSound.performClick();
        assertTrue(AppConfig.isVibrateOpen());
        assertFalse(AppConfig.isSoundOpen());

        Bundle edit = clickAndGetBundle(setting, R.id.rlEdit, ActivityProject.class);
        assertEquals(Constant.Define.PROJECT_NORMAL, edit.getInt(Constant.IntentKeys.PROJECT_TYPE));

        Bundle suggest = clickAndGetBundle(setting, R.id.rlSuggest, ActivityWebViewX5.class);
        assertEquals("建议反馈", suggest.getString(Constant.IntentKeys.TITLE));
        assertEquals(Constant.SETTING_SUGGEST, suggest.getString(Constant.IntentKeys.WEB_URL));
        Bundle about = clickAndGetBundle(setting, R.id.rlAbout, ActivityWebViewX5.class);
        assertEquals("关于我们", about.getString(Constant.IntentKeys.TITLE));
        assertEquals(Constant.SETTING_ABOUT, about.getString(Constant.IntentKeys.WEB_URL));

        // No market app on the test device
        setting.findViewById(R.id.rlRate).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
    }
}
