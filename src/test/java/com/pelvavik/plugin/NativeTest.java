/*
 * Exercises the native, express and feed-express loaders of several networks against Rec, one host
 * that implements all three listener interfaces and logs each callback as a string. setUp writes a
 * temporary JSON file describing one own-native ad whose URLs contain a {server} placeholder,
 * starts a StubServer on that file and points SdkConstants.serverUrl at it; tearDown stops the
 * server. The own ads are fetched on another thread, so await polls while idling the main looper
 * until the log holds a given number of entries. The other loaders answer within a single idle.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.model.VideoOption;
import com.pelvavik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    /** Plays the host: records every callback. */
    static class Rec implements NativeAdListener, ExpressAdListener, AdEventListener {
        final List<String> log = new ArrayList<>();
        /**
         * ads, expressAds and splashAd keep the latest delivery, so tests can cast it and drive
         * the returned wrapper.
         */
        List<NativeAd> ads;
        List<NativeExpressAd> expressAds;
        SplashAd splashAd;

        public void onError(int type, int code, String message) { log.add("error " + type + " " + code); }
        public void onNativeAdLoad(List<NativeAd> list) { ads = list; log.add("load " + list.size()); }
        public void onNativeAdShow(NativeAd ad) { log.add("show " + ad.getTitle()); }
        public void onNativeAdClicked(NativeAd ad, View view) { log.add("click " + ad.getTitle()); }
        public void onNativeExpressAdLoad(List<NativeExpressAd> list) { expressAds = list; log.add("load " + list.size()); }
        /**
         * Express callbacks add " null" when handed a null ad, so an assert can tell that case
         * apart.
         */
        public void onAdShow(NativeExpressAd ad) { log.add("show" + (ad == null ? " null" : "")); }
        public void onAdClicked(NativeExpressAd ad, View view) { log.add("click"); }
        public void onRenderFail(NativeExpressAd ad) { log.add("renderFail" + (ad == null ? " null" : "")); }
        public void onRenderSuccess(NativeExpressAd ad) { log.add("renderSuccess" + (ad == null ? " null" : "")); }
        public void onAdClosed(NativeExpressAd ad) { log.add("closed"); }
        public void onAdLoaded(SplashAd ad) { splashAd = ad; log.add("loaded"); }
        /**
         * Ticks and skips are not logged, so the countdown does not show up in the feed-express
         * logs the tests compare.
         */
        public void onADTick(long millis) { }
        public void onAdClicked() { log.add("click"); }
        public void onAdClosed() { log.add("closed"); }
        public void onAdDismiss() { log.add("dismiss"); }
        public void onAdShow() { log.add("show"); }
        public void onAdSkip() { }
    }

    Activity activity;
    Rec rec;
    StubServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rec = new Rec();
        File data = File.createTempFile("native", ".json");
        // imageUrls holds one real URL and one empty string, yet the native test expects a single
        // image URL for the own ad, so the empty entry must be dropped.
        Files.write(data.toPath(), ("{\"ads\":{\"own-native\":{\"ads\":[{\"title\":\"Own\",\"desc\":\"own desc\","
                + "\"iconUrl\":\"{server}/file/icon\",\"imageUrl\":\"{server}/file/a\",\"imageUrls\":[\"{server}/file/a\",\"\"],"
                + "\"clickUrl\":\"{server}/click\"}]}}}").getBytes("UTF-8"));
        server = new StubServer(data.getPath(), 0);
        SdkConstants.serverUrl = server.baseUrl;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every id field gets the same value so whichever one a network's loader uses matches; adCount
     * is how many ads to ask for, and 0 gives the empty case.
     */
    static AdConfig config(int adType, String id, int count) {
        AdConfig c = new AdConfig();
        c.adType = adType;
        c.appId = "app";
        c.codeId = c.posId = c.slotId = id;
        c.adCount = count;
        c.width = 300;
        c.height = 200;
        return c;
    }

    /** Idles the main looper until the log has n entries (the own ads come from a thread). */
    void await(int n) throws Exception {
        // At most 1000 rounds of 10 ms, about 10 seconds; the loop returns early once n entries
        // exist.
        for (int i = 0; i < 1000 && rec.log.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nativeLoadersDeliverAdsAndRelayShowAndClick() throws Exception {
        // Loaders for types 3, 17 and 1 go through the same checks; titles and unions line up with
        // them by index.
        AbstractAdLoader<?>[] loaders = {
                new FeedAdLoader(activity, config(3, "tt-feed", 1), new AdRequestParams(), rec),
                new NativeAdLoader(activity, config(17, "1717", 1), new AdRequestParams(), rec),
                new NativeAdAdapter(activity, config(1, "own-native", 1), rec)};
        String[] titles = {"tt-feed ad 0", "1717 ad 0", "Own"};
        NativeAd.UnionType[] unions = {NativeAd.UnionType.CSJ, NativeAd.UnionType.YKY, NativeAd.UnionType.OWN};
        for (int i = 0; i < loaders.length; i++) {
            // The log is cleared on each round, so entry 0 is always this loader's load.
            rec.log.clear();
            loaders[i].load();
            await(1);
            assertEquals("load 1", rec.log.get(0));
            NativeAd ad = rec.ads.get(0);
            assertEquals(titles[i], ad.getTitle());
            assertFalse(ad.getDesc().isEmpty());
            assertFalse(ad.getIconUrl().isEmpty());
            assertEquals(1, ad.getImageUrls().size());
            assertEquals(ad.getImageUrls().get(0), ad.getImageUrl());
            assertEquals(unions[i], ad.getUnionType());
            // Klevin's wrapper keeps BaseNativeAd's null logo; the others show the network's icon.
            assertEquals(i != 1, ad.getAdLogo() != null);

            FrameLayout container = new FrameLayout(activity);
            View button = new View(activity);
            container.addView(button);
            // Registering swaps in an AdContainerView as the container's first child and reports
            // the show; await(2) waits for that second entry before the click.
            ad.registerViewForInteraction(container, button);
            await(2);
            button.performClick();
            assertEquals("show " + titles[i], rec.log.get(1));
            assertEquals("click " + titles[i], rec.log.get(2));
            assertTrue(container.getChildAt(0) instanceof AdContainerView);
            // a second registration keeps the first container
            View registered = ad.getView();
            ad.registerViewForInteraction(new FrameLayout(activity), button);
            assertTrue(registered != null && registered == ad.getView());
            // Drains pending tasks so nothing from this loader spills into the next round.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void videoAdsFollowTheMuteOptionAndGiveNoImage() {
        new NativeAdLoader(activity, config(17, "1717", 1), null, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdLoader.NativeAdWrapper klevin = (NativeAdLoader.NativeAdWrapper) rec.ads.get(0);
        // With mediaMode set to 1002, getVideoView applies the VideoOption: autoPlayMuted true
        // ends with the Klevin ad's mute flag set.
        klevin.nativeAd.mediaMode = 1002;
        VideoOption option = new VideoOption();
        option.autoPlayMuted = true;
        klevin.setVideoOption(option);
        klevin.getVideoView();
        assertTrue(klevin.nativeAd.mute);

        new FeedAdLoader(activity, config(3, "tt-feed", 1), null, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        FeedAdLoader.FeedNativeAd feed = (FeedAdLoader.FeedNativeAd) rec.ads.get(0);
        // With imageMode 5 the feed ad gives no image URL.
        feed.feedAd.imageMode = 5;
        assertNull(feed.getImageUrl());
    }

    @Test
    public void downloadProgressAndStatusReachTheStatusListener() {
        new FeedAdLoader(activity, config(3, "tt-feed", 1), null, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAd ad = rec.ads.get(0);
        final int[] changes = {0};
        ad.setNativeStatusChangeListener(new NativeAd.NativeStatusChangeListener() {
            public void onAdStatusChanged() { changes[0]++; }
        });
        TTFeedAd feedAd = ((FeedAdLoader.FeedNativeAd) ad).feedAd;
        // 30 of 120 bytes gives progress 30 * 100 / 120 = 25 with status 4; finishing gives 100
        // with status 8. Each call notifies the status listener once, so changes ends at 2.
        feedAd.downloadListener.onDownloadActive(120, 30, "f", "app");
        assertEquals(25, ad.getProgress());
        assertEquals(4, ad.getDownloadStatus());
        feedAd.downloadListener.onDownloadFinished(120, "f", "app");
        assertEquals(100, ad.getProgress());
        assertEquals(8, ad.getDownloadStatus());
        assertEquals(2, changes[0]);
    }

    @Test
    public void expressAdsRenderIntoTheTemplateAndReportClick() throws Exception {
        AdConfig c = config(3, "tt-feed", 1);
        // The template's onclick calls adBridge.click, which is the JavaScript interface the
        // wrapper adds to its WebView.
        c.extraHtml = "<div onclick='adBridge.click()'></div>";
        new NativeAdAdapter2(activity, c, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdAdapter2.NativeExpressAdWrapper ad = (NativeAdAdapter2.NativeExpressAdWrapper) rec.expressAds.get(0);
        ad.render();
        // The page-finished callback is fired by hand on the Robolectric WebView; this finishes
        // the render and reports renderSuccess.
        shadowOf(ad.webView).getWebViewClient().onPageFinished(ad.webView, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded HTML starts with a script that sets window.nativeAd from the ad's fields,
        // video 'null' and the feed title, ahead of the template.
        assertTrue(shadowOf(ad.webView).getLastLoadDataWithBaseURL().data
                .startsWith("<script>window.nativeAd={video:'null',title:'tt-feed ad 0'"));
        assertTrue(ad.getNativeExpressView() instanceof ClipAdContainerView);
        Object bridge = shadowOf(ad.webView).getJavascriptInterface("adBridge");
        // The bridge's class may not be public, so the method is made accessible before the
        // reflective call.
        Method click = bridge.getClass().getMethod("click");
        click.setAccessible(true);
        click.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("load 1", "renderSuccess", "show", "click"), rec.log);
    }

    @Test
    public void nativeExpressAdLoaderRendersTheNetworkViews() {
        // adCount 2 gives "load 2". render reports renderSuccess at once, and show and click come
        // from the GroMore listener fired below.
        new NativeExpressAdLoader(activity, config(18, "gm-native", 2), null, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeExpressAd ad = rec.expressAds.get(0);
        ad.render();
        GMNativeAd gm = ((NativeExpressAdLoader.NativeExpressAdWrapper) ad).gmNativeAd;
        View view = ad.getNativeExpressView();
        gm.listener.onAdShow();
        gm.listener.onAdClick();
        assertEquals(Arrays.asList("load 2", "renderSuccess", "show", "click"), rec.log);
        // The express view handed out is the GroMore ad's own express view.
        assertEquals(gm.getExpressView(), view);
    }

    @Test
    public void dislikeRemovesTheViewAndReportsClosed() {
        new NativeExpressAdLoader(activity, config(18, "gm-native", 1), null, rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeExpressAd ad = rec.expressAds.get(0);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(ad.getNativeExpressView());
        ((NativeExpressAdLoader.NativeExpressAdWrapper) ad).gmNativeAd.dislikeCallback.onSelected(0, "no", true);
        assertEquals(0, parent.getChildCount());
        assertEquals("closed", rec.log.get(rec.log.size() - 1));
    }

    @Test
    public void feedExpressSubLoadersDeliverTheRenderedAd() {
        Class<?>[] adClasses = {NativeBannerLoader.BannerExpressAd.class, VideoAdapterHolder.GdtExpressAd.class};
        // sdkType runs 3 then 2, and adClasses is indexed by 3 - sdkType: 3 maps to
        // BannerExpressAd, 2 to GdtExpressAd. In both cases the loader itself reaches onAdLoaded.
        for (int sdkType = 3; sdkType >= 2; sdkType--) {
            AdConfig c = config(sdkType, "feed-express", 1);
            c.sdkType = sdkType;
            c.renderType = 1;
            FeedExpressAdLoader loader = new FeedExpressAdLoader(activity, c, new ViewHost(), rec);
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(loader, rec.splashAd);
            assertTrue(adClasses[3 - sdkType].isInstance(loader.getAd()));
        }
        assertEquals(Arrays.asList("loaded", "loaded"), rec.log);
    }

    @Test
    public void feedExpressCountdownStartsOverWhenReattachedAndDismissesOnce() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ViewHost host = new ViewHost();
        // The host is attached to the root so the ad view can be shown inside the activity's
        // layout.
        host.attachTo(root, null);
        AdConfig c = config(3, "feed-express", 1);
        c.sdkType = 3;
        c.renderType = 1;
        FeedExpressAdLoader loader = new FeedExpressAdLoader(activity, c, host, rec);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        View view = loader.getAdView();
        root.addView(view);
        // Two seconds after the first attach the view is removed and added again; five more
        // seconds pass with no dismiss, so the countdown restarted.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        root.removeView(view);
        root.addView(view);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("loaded"), rec.log);
        // Within the next 20 seconds the countdown ends, and dismiss is logged exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "dismiss"), rec.log);
    }

    @Test
    public void emptyResultGivesEachLoadersError() throws Exception {
        // Klevin is asked for 0 ads, the feed listener gets an empty list directly, and the own
        // loader asks for a slot the data file lacks. Klevin's load runs first but logs second, so
        // its error waits on the main looper while the direct call logs at once.
        new NativeAdLoader(activity, config(17, "1717", 0), null, rec).load();
        new FeedAdLoader(activity, config(3, "tt-feed", 1), null, rec).new FeedLoadListener()
                .onFeedAdLoad(Collections.<TTFeedAd>emptyList());
        new NativeAdAdapter(activity, config(1, "no-such-slot", 1), rec).load();
        await(3);
        assertEquals(Arrays.asList("error 3 -1003002001", "error 17 -1003005001", "error 1 -1003001001"), rec.log);
    }

    @Test
    public void renderTimeoutReportsFailureOnceAndASecondBatchKeepsTheFirstsWrappers() {
        AdConfig c = config(3, "tt-feed", 2);
        // Render timeout of 1000 ms; the 5-second idle below runs past it.
        c.renderTimeout = 1000;
        NativeAdAdapter2 adapter = new NativeAdAdapter2(activity, c, rec, false);
        adapter.load();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdAdapter2.NativeExpressAdWrapper late = (NativeAdAdapter2.NativeExpressAdWrapper) rec.expressAds.get(0);
        NativeAdAdapter2.NativeExpressAdWrapper quick = (NativeAdAdapter2.NativeExpressAdWrapper) rec.expressAds.get(1);
        // Each render logs show straight away, which gives the two show entries before the second
        // batch's "load 2".
        late.render();
        quick.render();
        adapter.load();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(quick.webView).getWebViewClient().onPageFinished(quick.webView, null);
        // quick finished its page in time and got renderSuccess; late's page finishes after the
        // 1000 ms timeout, so it reports renderFail once and its late page finish adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        shadowOf(late.webView).getWebViewClient().onPageFinished(late.webView, null);
        assertEquals(Arrays.asList("load 2", "show", "show", "load 2", "renderSuccess", "renderFail"), rec.log);
    }

    @Test
    public void templateScriptEscapesQuotesAndLt() {
        // The id carries a quote and a closing script tag, and the title becomes "it's</script> ad
        // 0".
        new NativeAdAdapter2(activity, config(3, "it's</script>", 1), rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        String script = ((NativeAdAdapter2.NativeExpressAdWrapper) rec.expressAds.get(0)).buildNativeScript();
        assertTrue(script, script.contains("title:'it\\'s\\x3c/script> ad 0'"));
        // The quote becomes \' and < becomes \x3c, so the only literal </script> left is the 9
        // characters that end the script.
        assertEquals(script.length() - 9, script.indexOf("</script>"));
    }
}
