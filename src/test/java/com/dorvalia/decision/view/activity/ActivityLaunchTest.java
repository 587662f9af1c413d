/*
 * Checks the launch screen's start-up path: the first-start agreement dialog, what accepting or
 * refusing it does, the once-a-day start flag, and the direct route to the main screen on later
 * starts. awaitStarted advances the main looper in 100 ms steps until the activity records a
 * started intent, and logged searches the captured log lines, so asynchronous start-up work can be
 * checked without a real device.
 */
package com.dorvalia.decision.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLaunchTest {

    // Idles the main looper (advancing its clock) until the activity starts another one.
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // The 20 s deadline is wall-clock time; each pass also advances the looper clock by 100 ms
        // so that posted delays run.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        fail("no activity started");
        // Never reached, since fail throws; it only satisfies the return type.
        return null;
    }

    private static boolean logged(String tag, String msgPart) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msgPart));
    }

    @Test
    public void firstStart_agreementGatesSplashAndSeedsProjects() throws Exception {
        List<StorageBean> seeded = StorageQueryHelper.getInstance().getStorageList();
        // Seeding happens before any screen opens: at least three projects, and the wheel, draw
        // and card games all start on the first one.
        assertTrue(seeded.size() >= 3);
        assertEquals("今天吃什么", seeded.get(0).getTitle());
        String firstId = seeded.get(0).getId();
        assertEquals(firstId, StorageBean.getLastChooseId(Constant.Define.GAME_WHEEL));
        assertEquals(firstId, StorageBean.getLastChooseId(Constant.Define.GAME_DRAW));
        assertEquals(firstId, StorageBean.getLastChooseId(Constant.Define.GAME_CARD));

        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming without ticking the agreement box only shows a toast; the dialog stays and
        // the app still counts as a first start.
        dialog.findViewById(R.id.tvNoticeSure).performClick();
        assertEquals("请勾选已经阅读相关协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(AppConfig.isFirstStart());

        ((CheckBox) dialog.findViewById(R.id.cbNotice)).setChecked(true);
        // With the box ticked, confirming closes the dialog, stores 1 under the first-launch key
        // and starts the SDK initialisation whose log lines are checked next.
        dialog.findViewById(R.id.tvNoticeSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_launch, 0));
        assertTrue(logged("UMeng", "init"));
        assertTrue(logged(AppConfig.APP_TAG + "tencent_x5", "onViewInitFinished"));
        assertTrue(logged(AppConfig.APP_TAG, "头条sdk"));

        // The main screen starts after the splash wait, and the launch screen finishes.
        Intent next = awaitStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void firstStart_refuseClosesActivitiesAndExits() {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Records the exit status and throws instead of ending the JVM; the permission checks
        // allow everything else, so the previous manager can be put back afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit trapped");
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            // Refusing calls System.exit, and the trapped SecurityException comes out of
            // performClick with status 0 recorded.
            dialog.findViewById(R.id.tvNoticeCancel).performClick();
            fail("System.exit not called");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            System.setSecurityManager(previous);
        }
        // The launch screen was set to finish before the exit, and refusing leaves the first-start
        // state as it was.
        assertTrue(launch.isFinishing());
        assertTrue(AppConfig.isFirstStart());
    }

    @Test
    public void firstStartByDay_trueOnTheFirstCallOfTheDayOnly() {
        // Two calls on the same day: only the first returns true.
        assertTrue(AppConfig.isFirstStartByDay());
        assertFalse(AppConfig.isFirstStartByDay());
    }

    @Test
    public void laterStart_skipsAgreementAndReachesMain() throws Exception {
        // Marking the first launch as done skips the agreement dialog entirely.
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = awaitStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
