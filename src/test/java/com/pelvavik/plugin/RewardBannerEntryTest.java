/*
 * Covers the reward video adapters, the express banner adapter and the entry content page, each
 * driven by firing the network object's listeners by hand and checking the strings appended to
 * events. A StubServer starts before each test with serverUrl pointed at it, and tracking requests
 * land in server.events. tracked() waits for the expected count, sleeps 200 ms more so any extra
 * requests are counted, and returns the "event" codes of the JSON bodies in sorted order, so
 * arrival order does not matter. Each loaded… helper loads within one main-looper idle and returns
 * the object whose listeners the test fires.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsContentPage;
import com.pelvavik.fusionsdk.ads.entry.EntryPage;
import com.pelvavik.fusionsdk.ads.entry.EntryPageListener;
import com.pelvavik.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardBannerEntryTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and events
     * list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<>();
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.DEFAULT_DATA, 0);
        SdkConstants.serverUrl = server.baseUrl;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tracked event codes, sorted, once the expected number has arrived (and no more). */
    List<Integer> tracked(int expected) throws Exception {
        // At most 500 rounds of 20 ms; the fixed 200 ms sleep that follows lets any surplus event
        // arrive and fail the equality.
        for (int i = 0; i < 500 && server.events.size() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        List<Integer> codes = new ArrayList<>();
        for (StubServer.Event e : server.events) {
            codes.add(new JSONObject(e.body).getInt("event"));
        }
        Collections.sort(codes);
        return codes;
    }

    static AdConfig config(String id) {
        AdConfig c = new AdConfig();
        c.appId = "app1";
        c.channelId = "ch1";
        c.codeId = c.slotId = id;
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    final AdInstance rewardListener = new AdInstance() {
        public void onAdLoaded(RewardAdAdapterBase ad) { events.add("loaded"); }
        public void onRewardVideoCached() { events.add("cached"); }
        public void onAdShow() { events.add("show"); }
        public void onAdClicked() { events.add("click"); }
        public void onReward() { events.add("reward"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onVideoError(int type, int code, String message) { events.add("videoError"); }
        public void onAdClosed() { events.add("close"); }
        // Type, code and message are all logged so the unverified-reward test can check each of
        // them.
        public void onError(int type, int code, String message) { events.add("error " + type + " " + code + " " + message); }
    };

    RewardVideoAdAdapter loadedReward() {
        RewardVideoAdAdapter ad = new RewardVideoAdAdapter(activity, config("r1"), rewardListener);
        ad.load();
        idle();
        return ad;
    }

    @Test
    public void rewardVideoReachesTheRewardListener() throws Exception {
        // showAd on a loader that never loaded logs nothing, so the list still begins with
        // "loaded".
        new RewardVideoAdLoader(activity, config("q1"), rewardListener).showAd(activity); // before load: nothing
        RewardVideoAdAdapter ad = loadedReward();
        ad.showAd(activity);
        TTRewardVideoAd.RewardAdInteractionListener sdk = ad.rewardVideoAd.interactionListener;
        sdk.onRewardVerify(true, 1, "coin");
        sdk.onVideoComplete();
        sdk.onAdClose();
        assertEquals(Arrays.asList("loaded", "cached", "show", "reward", "complete", "close"), events);
        assertEquals(Arrays.asList(2000, 6000, 6000), tracked(3)); // the show, and each finish
    }

    @Test
    public void gromoreRewardCarriesTheUserId() {
        AdConfig c = config("gm-reward");
        c.adUnitId = "gm-reward";
        c.userId = "user-7";
        RewardVideoAdapter ad = new RewardVideoAdapter(activity, c, rewardListener);
        ad.load();
        idle();
        // The config's userId reaches the GroMore reward slot.
        assertEquals("user-7", ad.rewardAd.slot.userId);
        assertEquals(Arrays.asList("loaded", "cached"), events);
    }

    @Test
    public void unverifiedRewardReportsTheErrorAndNotTheReward() {
        TTRewardVideoAd.RewardAdInteractionListener sdk = loadedReward().rewardVideoAd.interactionListener;
        events.clear();
        // A failed verify with five arguments passes its code 5 and message through; the
        // three-argument form reports -2005003 with the message "vertify error", and neither logs
        // reward.
        sdk.onRewardVerify(false, 0, "coin", 5, "refused");
        sdk.onRewardVerify(false, 0, "coin");
        assertEquals(Arrays.asList("error 3 5 refused", "error 3 -2005003 vertify error"), events);
    }

    class BannerCallback implements BannerLoader.Callback {
        View view;
        /**
         * Logs whether the view already has a parent, which checks that the adapter placed it into
         * the holder's layout before the callback.
         */
        public void onRenderSuccess(View view) { this.view = view; events.add("rendered " + (view.getParent() != null)); }
        public void onShow() { events.add("show"); }
        public void onClick(View view) { events.add("click " + (view == this.view)); }
        public void onDismiss() { events.add("dismiss " + (view.getParent() == null)); }
        public void onError(int type, int code, String message) { events.add("error"); }
    }

    BannerExpressAdAdapter loadedBanner(BannerCallback callback) {
        BannerExpressAdAdapter banner = new BannerExpressAdAdapter(activity, config("b1"),
                new AdListenerHolder(new FrameLayout(activity)), callback);
        banner.load();
        idle();
        return banner;
    }

    @Test
    public void bannerRendersHandsItsViewOnAndReportsShowAndClick() {
        BannerCallback callback = new BannerCallback();
        // destroy on a banner that never loaded, with a null holder, adds no event.
        new BannerExpressAdAdapter(activity, config("b0"), null, callback).destroy(); // before any load: nothing
        BannerExpressAdAdapter banner = loadedBanner(callback);
        assertSame(banner.getView(), callback.view);
        banner.expressAd.interactionListener.onAdShow(callback.view, 1);
        banner.expressAd.interactionListener.onAdClicked(callback.view, 1);
        assertEquals(Arrays.asList("rendered true", "show", "click true"), events);
    }

    @Test
    public void bannerDislikeRemovesTheViewBeforeDismiss() {
        BannerCallback callback = new BannerCallback();
        // "dismiss true" shows the view had already left its parent when onDismiss ran.
        loadedBanner(callback).expressAd.dislikeCallback.onSelected(0, "dislike", true);
        assertNull(callback.view.getParent());
        assertEquals(Arrays.asList("rendered true", "dismiss true"), events);
    }

    final EntryPage.PageListener pageListener = new EntryPage.PageListener() {
        public void onPageEnter(EntryPage.EntryItem item) { events.add("enter " + item.id + " " + item.position); }
        public void onPageLeave(EntryPage.EntryItem item) { events.add("leave " + item.position); }
        public void onPagePause(EntryPage.EntryItem item) { }
        public void onPageResume(EntryPage.EntryItem item) { }
    };

    KsContentPage loadedPage() {
        final EntryPage[] page = new EntryPage[1];
        // The page is delivered during load() itself, since page[0] is used with no idle in
        // between.
        new EntryPageLoader(activity, config("77"), new EntryPageListener() {
            public void onEntryPageLoad(EntryPage p) { page[0] = p; }
            public void onError(int type, int code, String message) { events.add("error"); }
        }).load();
        page[0].setPageListener(pageListener);
        page[0].setPageLoadListener(new EntryPage.OnPageLoadListener() {
            public void onLoadStart(EntryPage p, int type) { events.add("start " + (p == page[0])); }
            public void onLoadFinish(EntryPage p, int count) { events.add("finish " + count); }
            public void onLoadError(EntryPage p) { events.add("loadError"); }
        });
        page[0].setVideoListener(new EntryPage.VideoListener() {
            public void onVideoPlayStart(EntryPage.EntryItem item) { events.add("play " + item.position); }
            public void onVideoPlayPaused(EntryPage.EntryItem item) { }
            public void onVideoPlayResume(EntryPage.EntryItem item) { }
            public void onVideoPlayCompleted(EntryPage.EntryItem item) { events.add("played " + item.position); }
            public void onVideoPlayError(EntryPage.EntryItem item, int what, int extra) { events.add("playError " + what); }
        });
        // getPage hands out the Kuaishou page's fragment.
        assertSame(((EntryPageLoader.PageWrapper) page[0]).page.getFragment(), page[0].getPage());
        return ((EntryPageLoader.PageWrapper) page[0]).page;
    }

    static KsContentPage.ContentItem item(int position) {
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.position = position;
        item.id = "v" + position;
        return item;
    }

    @Test
    public void entryPageListenersGetThePageEvents() throws Exception {
        KsContentPage ks = loadedPage();
        ks.loadListeners.get(0).onLoadStart(ks, 1);
        ks.loadListeners.get(0).onLoadFinish(ks, 6);
        ks.pageListener.onPageEnter(item(0));
        ks.videoListener.onVideoPlayStart(item(0));
        ks.videoListener.onVideoPlayCompleted(item(0));
        ks.pageListener.onPageLeave(item(0));
        assertEquals(Arrays.asList("start true", "finish 6", "enter v0 0", "play 0", "played 0", "leave 0"), events);
        assertEquals(Arrays.asList(1, 2000), tracked(2)); // first load finish, new furthest item
    }

    @Test
    public void anEntryPageThatDoesNotLoadReportsTheError() {
        // Slot "0" makes the load fail; the error -1000001 arrives during load(), with no idle.
        new EntryPageLoader(activity, config("0"), new EntryPageListener() {
            public void onEntryPageLoad(EntryPage p) { events.add("loaded"); }
            public void onError(int type, int code, String message) { events.add("error " + code); }
        }).load();
        assertEquals(Collections.singletonList("error -1000001"), events);
    }

    @Test
    public void entryTrackingOncePerNewFurthestPosition() throws Exception {
        KsContentPage ks = loadedPage();
        // Positions 0, 1 and 2 are each a new furthest item and give code 2000; the repeated 1 and
        // the step back to 0 give nothing, for three 2000 codes.
        for (int position : new int[]{0, 1, 1, 0, 2}) {
            ks.pageListener.onPageEnter(item(position));
        }
        ks.loadListeners.get(0).onLoadFinish(ks, 3);
        // Only the first load finish is tracked (code 1); the second adds nothing, for four codes
        // in all.
        ks.loadListeners.get(0).onLoadFinish(ks, 3);
        assertEquals(Arrays.asList(1, 2000, 2000, 2000), tracked(4));
    }
}
