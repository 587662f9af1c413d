/*
 * Drives the splash end to end. Each case starts a local server over a temporary folder, writes
 * the splash config JSON there, and calls showSplash on a new ViewSplash in a new activity. The
 * callback records short names in calls, so every case asserts the whole sequence of callbacks for
 * one show. await polls until the view reaches the expected state, and idleFor advances the main
 * looper clock past the splash's timers so the final callback can fire.
 */
package com.dorvalia.ads.view;

import static com.dorvalia.testutil.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.ads.R;
import com.dorvalia.ads.callback.SplashCallBack;
import com.dorvalia.ads.toutiao.TTManagerHolder;
import com.dorvalia.ads.util.Constant;
import com.dorvalia.decision.widget.ViewSplash;
import com.dorvalia.testutil.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launch splash as the app shows it: ViewSplash.showSplash over the stub config server.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();
    private ViewSplash viewSplash;

    private final SplashCallBack callBack = new SplashCallBack() {
        public void onLoad() { calls.add("load"); }
        public void onSuccess() { calls.add("success"); }
        public void onFailed() { calls.add("failed"); }
        public void onSkip() { calls.add("skip"); }
        public void onClick() { calls.add("click"); }
    };

    /**
     * Clears calls and replaces the config file before building the view, so each show reports
     * only its own callbacks and reads the config just written.
     */
    private Activity show(String config) throws Exception {
        calls.clear();
        Files.write(new File(tmp.getRoot(), "splash_config.json").toPath(), config.getBytes("UTF-8"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        viewSplash = new ViewSplash(activity);
        activity.setContentView(viewSplash);
        viewSplash.showSplash(callBack);
        return activity;
    }

    private ViewGroup adLayout() {
        // The layout that an SDK splash view is added to; a house ad leaves it empty.
        return viewSplash.findViewById(R.id.otherLayout);
    }

    private void sdkShowsThenSucceeds(String sdks) throws Exception {
        // Each call starts and closes its own server through try-with-resources, so the three
        // calls in the test do not share one.
        try (StubServer s = StubServer.start(tmp.getRoot())) {
            show("{\"open\":true,\"sdk\":" + sdks + "}");
            await(() -> adLayout().getChildCount() > 0);
            assertEquals("广告", ((TextView) adLayout().getChildAt(0)).getText().toString());
            // Four seconds of looper time let the splash run out and report success after load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(Arrays.asList("load", "success"), calls);
        }
    }

    @Test
    public void sdkSplashShowsAndEndsInSuccess() throws Exception {
        // The SDK holder is initialised as at app launch, and idling runs its posted setup before
        // any splash asks for it.
        TTManagerHolder.doInit(RuntimeEnvironment.getApplication(), "app", false);
        shadowOf(Looper.getMainLooper()).idle();
        sdkShowsThenSucceeds("[\"GDT\"]");
        sdkShowsThenSucceeds("[\"TOUTIAO\"]");
        // a GDT with no position id fails: the next sdk is tried
        String gdtId = com.dorvalia.decision.Constant.GDT_SPLASH_ID;
        // With an empty position id the first sdk fails, and the second still ends in load and
        // then success.
        com.dorvalia.decision.Constant.GDT_SPLASH_ID = "";
        try {
            sdkShowsThenSucceeds("[\"GDT\",\"TOUTIAO\"]");
        } finally {
            com.dorvalia.decision.Constant.GDT_SPLASH_ID = gdtId;
        }
    }

    @Test
    public void failsWhenClosedNoSdkLeftOrServerDown() throws Exception {
        String gdtId = com.dorvalia.decision.Constant.GDT_SPLASH_ID;
        String address = Constant.SPLASH_CONFIG;
        try (StubServer s = StubServer.start(tmp.getRoot())) {
            show("{\"open\":false,\"sdk\":[\"GDT\"]}");
            // A closed config reports failed without a load first.
            await(() -> !calls.isEmpty());
            assertEquals(Arrays.asList("failed"), calls);

            com.dorvalia.decision.Constant.GDT_SPLASH_ID = "";
            // The only sdk listed has no position id, so nothing is left to try.
            show("{\"open\":true,\"sdk\":[\"GDT\"]}");
            await(() -> !calls.isEmpty());
            assertEquals(Arrays.asList("failed"), calls);
        } finally {
            com.dorvalia.decision.Constant.GDT_SPLASH_ID = gdtId;
        }
        // nothing listens there
        Constant.SPLASH_CONFIG = "http://localhost:1/splash_config.json";
        try {
            // The config written here is never fetched, since the address now points to port 1;
            // the failed request alone yields failed.
            show("{}");
            await(() -> !calls.isEmpty());
            assertEquals(Arrays.asList("failed"), calls);
        } finally {
            Constant.SPLASH_CONFIG = address;
        }
    }

    @Test
    public void skipButtonReportsSkip() throws Exception {
        try (StubServer s = StubServer.start(tmp.getRoot())) {
            show("{\"open\":true,\"sdk\":[\"GDT\"]}");
            TextView skip = viewSplash.findViewById(R.id.skipText);
            // The skip text appears once the ad has been shown; idling afterwards shows that skip
            // is not followed by success.
            await(() -> skip.getVisibility() == View.VISIBLE);
            skip.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(Arrays.asList("load", "skip"), calls);
        }
    }

    @Test
    public void houseAdShowsCountsDownAndOpensItsUrl() throws Exception {
        // Copies the image into the served folder so the ad's img address resolves.
        Files.copy(new File("stubs/server/splash.png").toPath(), new File(tmp.getRoot(), "splash.png").toPath());
        String url = "http://localhost:18765/page.html";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for the view intent of the ad url, so starting that intent has a
        // target to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        String config = "{\"open\":true,\"sdk\":[\"GDT\"],\"ad\":{\"id\":\"a1\",\"img\":\"http://localhost:18765/splash.png\","
                + "\"type\":\"open\",\"url\":\"" + url + "\"}}";
        try (StubServer s = StubServer.start(tmp.getRoot())) {
            show(config);
            ImageView img = viewSplash.findViewById(R.id.GGImg);
            await(() -> img.getDrawable() != null);
            assertEquals(View.VISIBLE, viewSplash.findViewById(R.id.skipText).getVisibility());
            // A house ad draws into GGImg, so the SDK layout stays empty. After seven seconds only
            // success is reported, with no load.
            assertEquals(0, adLayout().getChildCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertEquals(Arrays.asList("success"), calls);

            // A second show of the same config, this time clicked while showing, reports click and
            // starts the view intent for the ad url.
            Activity activity = show(config);
            ImageView img2 = viewSplash.findViewById(R.id.GGImg);
            await(() -> img2.getDrawable() != null);
            img2.performClick();
            assertEquals(Arrays.asList("click"), calls);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(url, started.getDataString());
        }
    }
}
