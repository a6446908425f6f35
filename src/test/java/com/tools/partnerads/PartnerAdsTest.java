package com.tools.partnerads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PartnerAds as the engine joins it: an app over example/widget/, each call with its own callback. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAdsTest {
    private Activity activity;
    private UZWebView window;
    private PartnerAds module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new UZWebView(activity, new File("example/widget"));
        module = new PartnerAds(window);
    }

    /** Makes a script call and returns the list that its callback fills, without running the looper. */
    private static List<JSONObject> start(Consumer<UZModuleContext> method, String params) throws Exception {
        // The list keeps growing as later looper runs deliver events, so a test can hold it and
        // check it again after idle or runOut.
        List<JSONObject> events = new ArrayList<>();
        // The last flag is ignored, and every event is kept in arrival order.
        method.accept(new UZModuleContext(params, (ret, last) -> events.add(ret)));
        return events;
    }

    /** Makes a script call and runs what is due on the main looper, as the engine's thread would. */
    private static List<JSONObject> call(Consumer<UZModuleContext> method, String params) throws Exception {
        List<JSONObject> events = start(method, params);
        // idle runs only what is due now, so a show call's onLoad and onShow arrive while timers
        // such as the splash countdown stay queued.
        shadowOf(getMainLooper()).idle();
        return events;
    }

    /**
     * Drains the looper so the init answer has arrived before the test's first show. The init
     * events are discarded.
     */
    private void init() throws Exception {
        call(module::jsmethod_initSdk, "{\"appId\": \"app-1\"}");
    }

    /**
     * Unlike idle, this advances the looper clock so that delayed tasks fire too, for example the
     * 5000 ms video play followed by the 1000 ms close.
     */
    private static void runOut() {
        shadowOf(getMainLooper()).runToEndOfTasks();
    }

    /**
     * Only the type field is compared, in order. Called with no types, it asserts that the
     * callback received nothing.
     */
    private static void assertTypes(List<JSONObject> events, String... types) {
        List<String> actual = new ArrayList<>();
        for (JSONObject event : events) {
            actual.add(event.optString("type"));
        }
        assertEquals(Arrays.asList(types), actual);
    }

    private ViewGroup lastInWindow() {
        // This relies on each show adding its container as the window's newest child. On an empty
        // window getChildAt(-1) gives null.
        return (ViewGroup) window.getChildAt(window.getChildCount() - 1);
    }

    /** The ad's close control: the Skip of a splash, the close mark of an express ad. */
    private static View closeControl(View adView) {
        return ((ViewGroup) adView).getChildAt(0);
    }

    private int screenHeightWithStatusBar() {
        Display display = activity.getSystemService(WindowManager.class).getDefaultDisplay();
        Resources resources = activity.getResources();
        // The splash height tests compare against this sum. For example, a 1920 px display with a
        // 63 px status bar gives 1983.
        return display.getHeight() + resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Test
    public void initSdkReportsVersionAndLetsShowCallsLoad() throws Exception {
        List<JSONObject> events = call(module::jsmethod_initSdk, "{\"appId\": \"app-1\"}");

        assertTypes(events, "onInit");
        assertTrue(events.get(0).getBoolean("status"));
        assertEquals(TTAdSdk.getAdManager().getSDKVersion(), events.get(0).getJSONObject("result").getString("version"));
        // The show right after init loads at once, so the module already counts the SDK as ready.
        assertTypes(call(module::jsmethod_showBannerAD, "{\"posId\": \"banner\"}"), "onLoad", "onShow");
    }

    @Test
    public void splashWithLogoShrinksAdAboveLogoStripAndClosesWhenCountdownEnds() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showSplashAD, "{\"posId\": \"splash\", \"logo\": \"widget://res/logo.png\"}");
        assertTypes(events, "onLoad", "onShow");

        ViewGroup splash = lastInWindow();
        int width = activity.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
        // With a logo, the ad yields a bottom strip one third of the screen width tall. For
        // example, a width of 1080 takes 360 off the full height. The logo's top margin equals the
        // ad height, so the logo starts right below the ad.
        int adHeight = screenHeightWithStatusBar() - width / 3;
        assertEquals(adHeight, splash.getChildAt(0).getLayoutParams().height);
        ImageView logo = (ImageView) splash.getChildAt(1);
        assertEquals(adHeight, ((ViewGroup.MarginLayoutParams) logo.getLayoutParams()).topMargin);

        // The countdown runs out, onClosed follows, and the splash container is left empty.
        runOut();
        assertTypes(events, "onLoad", "onShow", "onClosed");
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerShowsAtRectAndCloseEmptiesIt() throws Exception {
        init();
        // Only x and y are checked, as the container's left and top margins.
        List<JSONObject> events = call(module::jsmethod_showBannerAD, "{\"posId\": \"banner\", \"rect\": {\"x\": 5, \"y\": 60, \"w\": 300, \"h\": 50}}");
        assertTypes(events, "onLoad", "onShow");
        ViewGroup banner = lastInWindow();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        assertEquals(5, params.leftMargin);
        assertEquals(60, params.topMargin);
        assertEquals(1, banner.getChildCount());

        // Closing takes the ad out, but its container stays in the window.
        call(module::jsmethod_closeBannerAD, "{}");
        assertEquals(0, banner.getChildCount());

        // Close arrives while the load is still pending. After runOut, the late answer must not
        // put an ad into the newest container.
        start(module::jsmethod_showBannerAD, "{\"posId\": \"banner\"}");
        start(module::jsmethod_closeBannerAD, "{}");
        runOut();
        assertEquals(0, lastInWindow().getChildCount());
    }

    @Test
    public void interstitialShowsAndClosesWhenDismissed() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showInterstitialAD, "{\"posId\": \"interstitial\"}");
        runOut();
        assertTypes(events, "onLoad", "onShow", "onClosed");
    }

    @Test
    public void fullScreenVideoPlaysOnceCachedThenCloses() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showFullScreenVideoAD, "{\"posId\": \"video\"}");
        runOut();
        assertTypes(events, "onLoad", "onVideoCached", "onShow", "onCompleted", "onClosed");
    }

    @Test
    public void rewardVideoPlaysAndRewardsThenCloses() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showRewardVideoAD, "{\"posId\": \"reward\", \"userId\": \"user-1\"}");
        runOut();
        // The reward variant adds onReward between onShow and onCompleted.
        assertTypes(events, "onLoad", "onVideoCached", "onShow", "onReward", "onCompleted", "onClosed");
    }

    @Test
    public void nativeExpressShowsAtRectAndCloseEndsIt() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showNativeExpressAD, "{\"posId\": \"native\", \"rect\": {\"x\": 10, \"y\": 200, \"w\": 300, \"h\": 100}}");
        assertTypes(events, "onLoad", "onShow");
        ViewGroup container = lastInWindow();
        assertEquals(200, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(1, container.getChildCount());

        // Closing the ad sends no event to the show's callback, unlike the dislike path tested at
        // the end.
        call(module::jsmethod_closeNativeExpressAD, "{}");
        runOut();
        assertEquals(0, container.getChildCount());
        assertTypes(events, "onLoad", "onShow");
        // A later show loads again rather than getting onShowing, so close has cleared the
        // module's showing state.
        assertTypes(call(module::jsmethod_showNativeExpressAD, "{\"posId\": \"native\"}"), "onLoad", "onShow");

        // A fresh module is used for the close-during-load case. Its first load is still pending
        // when close and a second show arrive. The first callback ends with nothing, while the
        // second show is the one that loads and shows.
        PartnerAds firstLoad = new PartnerAds(window);
        call(firstLoad::jsmethod_initSdk, "{\"appId\": \"app-1\"}");
        List<JSONObject> closedWhileLoading = start(firstLoad::jsmethod_showNativeExpressAD, "{\"posId\": \"native\"}");
        start(firstLoad::jsmethod_closeNativeExpressAD, "{}");
        List<JSONObject> shownNext = start(firstLoad::jsmethod_showNativeExpressAD, "{\"posId\": \"native\"}");
        runOut();
        assertTypes(closedWhileLoading);
        assertTypes(shownNext, "onLoad", "onShow");
    }

    @Test
    public void drawExpressShowsThenRepeatCallClosesItWithNoEvent() throws Exception {
        init();
        List<JSONObject> events = call(module::jsmethod_showDrawExpressAD, "{\"posId\": \"draw\", \"rect\": {\"x\": 0, \"y\": 40}}");
        assertTypes(events, "onLoad", "onShow");
        ViewGroup container = lastInWindow();
        assertEquals(1, container.getChildCount());

        // A second show while the ad is on screen acts as a close: no event is sent and the
        // container empties.
        assertTypes(call(module::jsmethod_showDrawExpressAD, "{\"posId\": \"draw\"}"));
        assertEquals(0, container.getChildCount());
        runOut();
        assertTypes(events, "onLoad", "onShow");

        PartnerAds firstLoad = new PartnerAds(window);
        call(firstLoad::jsmethod_initSdk, "{\"appId\": \"app-1\"}");
        // While the first load is pending, a repeated show gets no event either. A third show and
        // then a close, all before the looper runs, leave the first callback empty.
        List<JSONObject> closedWhileLoading = start(firstLoad::jsmethod_showDrawExpressAD, "{\"posId\": \"draw\"}");
        assertTypes(start(firstLoad::jsmethod_showDrawExpressAD, "{\"posId\": \"draw\"}"));
        start(firstLoad::jsmethod_showDrawExpressAD, "{\"posId\": \"draw\"}");
        start(firstLoad::jsmethod_closeDrawExpressAD, "{}");
        runOut();
        assertTypes(closedWhileLoading);
    }

    @Test
    public void emptyAppIdFallsBackToConfigAndWithoutEitherInitFails() throws Exception {
        // An empty appId counts as absent. Init still reports success, which by this test's name
        // means the id is taken from the widget's config.
        List<JSONObject> fromConfig = call(module::jsmethod_initSdk, "{\"appId\": \"\"}");
        assertTypes(fromConfig, "onInit");
        assertTrue(fromConfig.get(0).getBoolean("status"));

        // This directory is expected to hold no config, so with no appId anywhere, init reports
        // onInit with status false rather than onError.
        PartnerAds withoutConfig = new PartnerAds(new UZWebView(activity, new File("target/widget-without-config")));
        List<JSONObject> failed = call(withoutConfig::jsmethod_initSdk, "{}");
        assertTypes(failed, "onInit");
        assertFalse(failed.get(0).getBoolean("status"));
    }

    @Test
    public void permissionKeysDefaultToTrueAndImeiIsHandedOnInsteadOfPhoneState() throws Exception {
        // Only isCanUseLocation is given under permission. The keys left out come back true.
        // Passing an imei turns phone-state reading off and hands the number over through
        // getDevImei instead.
        call(module::jsmethod_initSdk, "{\"appId\": \"app-1\", \"imei\": \"860000000000001\", \"oaId\": \"oaid-1\", \"permission\": {\"isCanUseLocation\": false}}");

        // getConfig gives the settings of the last init, so this must be read right after the init
        // above.
        TTCustomController controller = TTAdSdk.getConfig().getCustomController();
        assertFalse(controller.isCanUseLocation());
        assertTrue(controller.isCanUseWifiState());
        assertTrue(controller.isCanUseWriteExternal());
        assertFalse(controller.isCanUsePhoneState());
        assertEquals("860000000000001", controller.getDevImei());
        assertEquals("oaid-1", controller.getDevOaid());
    }

    @Test
    public void repeatCallWhileLoadingOrShowingGetsOnShowingAndNoSecondRequest() throws Exception {
        init();
        // Both calls use start, so the first load is still pending when the second arrives, and
        // the second gets onShowing at once. After idle the ad is showing, and a third call again
        // gets onShowing. The first callback still follows one ad through to onClosed, so no
        // second request replaced it.
        List<JSONObject> first = start(module::jsmethod_showInterstitialAD, "{\"posId\": \"interstitial\"}");
        assertTypes(start(module::jsmethod_showInterstitialAD, "{\"posId\": \"interstitial\"}"), "onShowing");
        shadowOf(getMainLooper()).idle();
        assertTypes(call(module::jsmethod_showInterstitialAD, "{\"posId\": \"interstitial\"}"), "onShowing");
        runOut();
        assertTypes(first, "onLoad", "onShow", "onClosed");
    }

    @Test
    public void emptyPosIdGivesErrorAndClearsTheFlag() throws Exception {
        init();
        // The follow-up show succeeds only if the error cleared the module's loading flag.
        List<JSONObject> failed = call(module::jsmethod_showFullScreenVideoAD, "{\"posId\": \"\"}");
        assertTypes(failed, "onError");
        assertFalse(failed.get(0).getBoolean("status"));
        assertTypes(call(module::jsmethod_showFullScreenVideoAD, "{\"posId\": \"video\"}"), "onLoad", "onVideoCached", "onShow");
    }

    @Test
    public void repeatBannerReplacesTheBanner() throws Exception {
        init();
        // A repeated banner gets no onShowing. Instead, the old container is emptied and a new
        // one, now last in the window, holds the new ad.
        call(module::jsmethod_showBannerAD, "{\"posId\": \"banner\"}");
        ViewGroup first = lastInWindow();
        assertTypes(call(module::jsmethod_showBannerAD, "{\"posId\": \"banner\"}"), "onLoad", "onShow");
        assertEquals(0, first.getChildCount());
        assertEquals(1, lastInWindow().getChildCount());
    }

    @Test
    public void splashWithoutLogoKeepsFullHeightAndEndsOnClickOrSkip() throws Exception {
        init();
        // Without a logo, the splash holds the ad alone, at the full height including the status
        // bar.
        List<JSONObject> clicked = call(module::jsmethod_showSplashAD, "{\"posId\": \"splash\"}");
        ViewGroup splash = lastInWindow();
        assertEquals(1, splash.getChildCount());
        ViewGroup ad = (ViewGroup) splash.getChildAt(0);
        assertEquals(screenHeightWithStatusBar(), ad.getLayoutParams().height);
        // A click on the SDK's splash view, inside the ad holder, reports onClicked and then
        // closes and empties the splash.
        ad.getChildAt(0).performClick();
        assertTypes(clicked, "onLoad", "onShow", "onClicked", "onClosed");
        assertEquals(0, splash.getChildCount());

        List<JSONObject> skipped = call(module::jsmethod_showSplashAD, "{\"posId\": \"splash\"}");
        // The path runs three levels down: splash container, ad holder, SDK view. The SDK view's
        // first child is the Skip control.
        closeControl(((ViewGroup) lastInWindow().getChildAt(0)).getChildAt(0)).performClick();
        assertTypes(skipped, "onLoad", "onShow", "onSkipped", "onClosed");
    }

    @Test
    public void dislikeOnBannerOrNativeAdClosesIt() throws Exception {
        init();
        List<JSONObject> banner = call(module::jsmethod_showBannerAD, "{\"posId\": \"banner\"}");
        ViewGroup bannerContainer = lastInWindow();
        // Tapping the close mark goes through the dislike callback, and the module answers with
        // onClosed and an emptied container.
        closeControl(bannerContainer.getChildAt(0)).performClick();
        assertTypes(banner, "onLoad", "onShow", "onClosed");
        assertEquals(0, bannerContainer.getChildCount());

        List<JSONObject> nativeAd = call(module::jsmethod_showNativeExpressAD, "{\"posId\": \"native\"}");
        ViewGroup nativeContainer = lastInWindow();
        closeControl(nativeContainer.getChildAt(0)).performClick();
        assertTypes(nativeAd, "onLoad", "onShow", "onClosed");
        assertEquals(0, nativeContainer.getChildCount());
    }
}
