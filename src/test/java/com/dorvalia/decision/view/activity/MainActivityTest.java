/*
 * Tests the main screen under Robolectric in four parts. The game tiles, settings button and
 * agreement links must start the expected screens. A first back press must toast and a second must
 * finish the activity. The remote ad and push configs must be fetched and stored, or left alone
 * when the server is down. The splash dialog must show on return from the background only once the
 * hide duration has passed. The before and after methods point the config addresses at a closed
 * local port and restore them, so only the test that reinstates the saved addresses and starts
 * StubServer reaches a server.
 */
package com.dorvalia.decision.view.activity;

import static com.dorvalia.testutil.Looping.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dorvalia.common.bean.ConfigBean;
import com.dorvalia.common.view.activity.ActivityWebViewX5;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.net.NetAddress;
import com.dorvalia.decision.view.dialog.DialogSplash;
import com.dorvalia.testutil.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The real config addresses, saved before each test so restoreConfig can put them back; the
     * NetAddress fields are static, so a test that left them changed would affect the tests after
     * it.
     */
    private String adConfig;
    private String pushConfig;

    @Before
    public void pointConfigAtClosedPort() throws Exception {
        adConfig = NetAddress.AD_CONFIG;
        pushConfig = NetAddress.PUSH_CONFIG;
        int port;
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves
        // nothing listening there, so config requests fail to connect instead of reaching any
        // server.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        NetAddress.AD_CONFIG = "http://localhost:" + port + "/ad_config.json";
        NetAddress.PUSH_CONFIG = "http://localhost:" + port + "/push_config.json";
    }

    @After
    public void restoreConfig() {
        NetAddress.AD_CONFIG = adConfig;
        NetAddress.PUSH_CONFIG = pushConfig;
    }

    /**
     * Each call consumes one started intent, so the tiles are checked strictly one click at a
     * time.
     */
    private static String startedClass(MainActivity main, int viewId) {
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesSettingsLinksAndBackPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityGameWheel.class.getName(), startedClass(main, R.id.ivGameWheel));
        assertEquals(ActivityGameDraw.class.getName(), startedClass(main, R.id.ivGameDraw));
        assertEquals(ActivityGameCard.class.getName(), startedClass(main, R.id.ivGameCard));
        assertEquals(ActivityGameDice.class.getName(), startedClass(main, R.id.ivGameDice));
        assertEquals(ActivityGameCup.class.getName(), startedClass(main, R.id.ivGameCup));
        assertEquals(ActivityGameFinger.class.getName(), startedClass(main, R.id.ivGameFinger));
        assertEquals(ActivitySetting.class.getName(), startedClass(main, R.id.ivSetting));

        String[][] links = {{"隐私政策", Constant.AGREEMENT_PRIVATE}, {"服务协议", Constant.AGREEMENT_SERVICE}};
        int[] ids = {R.id.tvPrivate, R.id.tvService};
        // The index pairs each link view with its expected title and URL: tvPrivate with the
        // privacy policy, tvService with the service agreement.
        for (int i = 0; i < 2; i++) {
            main.findViewById(ids[i]).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityWebViewX5.class.getName(), web.getComponent().getClassName());
            Bundle bundle = web.getBundleExtra(Constant.IntentKeys.BUNDLE);
            assertEquals(links[i][0], bundle.getString(Constant.IntentKeys.TITLE));
            assertEquals(links[i][1], bundle.getString(Constant.IntentKeys.WEB_URL));
        }

        // The first press only shows the toast and keeps the activity; the second, right after it,
        // finishes it.
        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void remoteConfigStoredFromServer() throws Exception {
        File dir = folder.newFolder();
        Files.writeString(dir.toPath().resolve("ad_config.json"), "{\"code\":200,\"data\":{\"decision\":7}}");
        Files.writeString(dir.toPath().resolve("push_config.json"), "{\"status\":1,\"data\":{\"flag\":3}}");
        // Undoes the closed-port setup for this test only, so the app requests the two files from
        // the server StubServer starts on the port the app's host setting names.
        NetAddress.AD_CONFIG = adConfig;
        NetAddress.PUSH_CONFIG = pushConfig;
        try (StubServer server = StubServer.start(dir)) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The fetches finish off the main thread, so await polls until both results arrive;
            // the served decision value 7 must show up as a hide duration of 7000.
            await(() -> AppConfig.getHideDuration() == 7000 && AppConfig.getPushConfig() != null);
        }
        // Read after the server has closed: the stored push config must carry status 1 and flag 3
        // from push_config.json.
        ConfigBean.PushConfigBean push = AppConfig.getPushConfig();
        assertEquals(1, push.getStatus());
        assertEquals(3, push.getData().getFlag());
    }

    @Test
    public void remoteConfigServerDownChangesNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until both requests have logged an error under their own tags, which marks that
        // the connection to the closed port failed.
        await(() -> ShadowLog.getLogsForTag(AppConfig.APP_TAG + "getAdConfig").stream().anyMatch(l -> l.msg.contains("error:"))
                && ShadowLog.getLogsForTag(AppConfig.APP_TAG + "getPushConfig").stream().anyMatch(l -> l.msg.contains("error:")));
        // With both fetches failed, the hide duration must still be 180000 ms and the push config
        // still unset, and the activity keeps running.
        assertEquals(180000L, AppConfig.getHideDuration());
        assertNull(AppConfig.getPushConfig());
        assertFalse(main.isFinishing());
    }

    /**
     * getShownDialogs keeps every dialog shown so far, so once a splash has appeared this stays
     * true; the test therefore checks for no splash before checking for one.
     */
    private static boolean splashShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogSplash);
    }

    @Test
    public void backFromBackgroundShowsSplashOnlyAfterHideDuration() throws Exception {
        // The hide time is the real clock's
        AppConfig.setHideDuration(2000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(splashShown());

        // A stop and restart right away stays under the 2000 ms hide duration, so no splash may
        // appear.
        controller.pause().stop();
        controller.restart().resume();
        assertFalse(splashShown());

        controller.pause().stop();
        // A real sleep, 100 ms past the 2000 ms duration; idling the looper would not move the
        // clock the hide time is measured on.
        Thread.sleep(2100);
        controller.restart().resume();
        assertTrue(splashShown());
    }
}
