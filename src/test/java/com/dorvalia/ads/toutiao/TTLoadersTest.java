/*
 * Runs each ad loader against the SDK in the test environment and checks the exact sequence of
 * listener callbacks it produces. Every listener is a dynamic proxy from rec() that appends method
 * names to calls and argument arrays to args. assertCalls drains the main looper first, then
 * compares and clears calls. setUp builds a fresh activity with an empty FrameLayout container
 * before each test, and view-based loaders are checked by the number of children they add to that
 * container.
 */
package com.dorvalia.ads.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorvalia.ads.tencent.isdk.api.ttInteraction.Interaction_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttbanner.Banner_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.Express_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.Feed_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.PreloadExpress_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttfullvideo.FullVideo_API_TT;
import com.dorvalia.ads.tencent.isdk.api.ttreward.Reward_API_TT;
import com.dorvalia.ads.toutiao.bean.TT_FeedBean;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.util.ad.AdContract;
import com.dorvalia.decision.util.ad.AdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The TT loaders got through their bases' getInstance(), over the ad SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TTLoadersTest {

    /**
     * Kept in step with calls, one argument array per callback; assertCalls clears only calls, so
     * args grows until it is cleared by hand.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // the app inits the SDK at launch; get() throws until the posted init has run
        TTManagerHolder.doInit(activity, "app", false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a listener that records the names of the methods called on it
    private <T> T rec(Class<T> type) {
        // Every method of the interface is recorded and answers null. That suits listener methods
        // that return nothing; a method with a primitive return type would fail on that null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            args.add(a);
            return null;
        }));
    }

    private void assertCalls(String... expected) {
        // Drains the main looper first, so callbacks posted during the load call have run before
        // the comparison.
        idle();
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    @Test
    public void loadersShowTheirAds() {
        Banner_API_TT.getInstance().loadTTBanner(activity, "app", "code", 300, 150, false, container, 1,
                rec(Banner_API_TT.TTBannerListener.class));
        assertCalls("onLoad", "onRenderSuccess", "onObShow");
        assertEquals(1, container.getChildCount());

        // Cleared between loaders, so each child count of 1 counts only the view that loader
        // added.
        container.removeAllViews();
        Express_API_TT.getInstance().LoadTTExpress(activity, "app", "code", 300, 150, 1, false, container,
                rec(Express_API_TT.TTExpressListener.class));
        assertCalls("onLoad", "onRenderSuccess", "onObShow");
        assertEquals(1, container.getChildCount());

        container.removeAllViews();
        PreloadExpress_API_TT preload = PreloadExpress_API_TT.getInstance();
        preload.LoadTTExpress(activity, "app", "code", 300, 150, 1, false, rec(PreloadExpress_API_TT.TTExpressLoadListener.class));
        // Loading alone reports onLoad and adds nothing; only showExpress renders into the
        // container and fires the rest.
        assertCalls("onLoad");
        assertEquals(0, container.getChildCount());
        preload.showExpress(container, rec(PreloadExpress_API_TT.TTExpressInteractionListener.class));
        assertCalls("onRenderSuccess", "onObShow");
        assertEquals(1, container.getChildCount());

        Interaction_API_TT.getInstance().LoadTTInteraction(activity, "app", "code", 300, 300,
                rec(Interaction_API_TT.TTInteractionListener.class));
        assertCalls("onLoad", "onRenderSuccess", "onObShow");

        // Cleared so args.get(0) is the argument array of onFeedLoad, whose first argument is the
        // list of beans; the count of 3 requested gives 3 beans.
        args.clear();
        Feed_API_TT.getInstance().LoadTTFeed(activity, "app", "code", 3, false, rec(Feed_API_TT.TTFeedListener.class));
        assertCalls("onFeedLoad");
        List<?> beans = (List<?>) args.get(0)[0];
        assertEquals(3, beans.size());
        assertTrue(beans.get(0) instanceof TT_FeedBean);

        FullVideo_API_TT.getInstance().LoadTTFullVideo(activity, "app", "code", 0, false, 1,
                rec(FullVideo_API_TT.TTFullVideoListener.class));
        assertCalls("onObShow", "onVideoComplete", "onObClose");

        Reward_API_TT.getInstance().LoadTTReward(activity, "app", "code", "user", "金币", 10, 1, false, 1, false,
                rec(Reward_API_TT.TTRewardListener.class));
        assertCalls("onLoaded", "onShow", "onVideoComplete", "onRewardVerify", "onClose");
    }

    @Test
    public void freshLoaderInitsTheSdkOnItsFirstLoad() {
        // Resets the static flag through reflection and uses a new TT_Banner rather than
        // getInstance(), so the load itself must initialise the SDK before the ad arrives.
        ReflectionHelpers.setStaticField(TTManagerHolder.class, "sInit", false);
        new TT_Banner().loadTTBanner(activity, "app", "code", 300, 150, false, container, 1,
                rec(Banner_API_TT.TTBannerListener.class));
        assertCalls("onLoad", "onRenderSuccess", "onObShow");
    }

    @Test
    public void emptyCodeIdReachesOnError() {
        Banner_API_TT.getInstance().loadTTBanner(activity, "app", "", 300, 150, false, container, 1,
                rec(Banner_API_TT.TTBannerListener.class));
        Express_API_TT.getInstance().LoadTTExpress(activity, "app", "", 300, 150, 1, false, container,
                rec(Express_API_TT.TTExpressListener.class));
        PreloadExpress_API_TT.getInstance().LoadTTExpress(activity, "app", "", 300, 150, 1, false,
                rec(PreloadExpress_API_TT.TTExpressLoadListener.class));
        Feed_API_TT.getInstance().LoadTTFeed(activity, "app", "", 3, false, rec(Feed_API_TT.TTFeedListener.class));
        FullVideo_API_TT.getInstance().LoadTTFullVideo(activity, "app", "", 0, false, 1,
                rec(FullVideo_API_TT.TTFullVideoListener.class));
        Reward_API_TT.getInstance().LoadTTReward(activity, "app", "", "user", "金币", 10, 1, false, 1, false,
                rec(Reward_API_TT.TTRewardListener.class));
        // One onError per loader, in call order, and none of them adds a view.
        assertCalls("onError", "onError", "onError", "onError", "onError", "onError");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoCompletesOrFailsToLoad() {
        AdContract.IAdReward reward = rec(AdContract.IAdReward.class);
        // Goes through AdUtil with the code id from Constant, which reports only the outcome of
        // loading.
        AdUtil.loadRewardVideoAd(activity, reward);
        assertCalls("onLoadComplete");

        String codeId = Constant.TT_REWARD_ID;
        // Constant is static and shared with the following tests, so the empty id is restored in
        // finally even if the assertion fails.
        Constant.TT_REWARD_ID = "";
        try {
            AdUtil.loadRewardVideoAd(activity, reward);
            assertCalls("onLoadError");
        } finally {
            Constant.TT_REWARD_ID = codeId;
        }
    }
}
