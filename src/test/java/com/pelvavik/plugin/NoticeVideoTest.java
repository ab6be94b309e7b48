/*
 * Tests notice ads through AdSequenceLoader and native express video ads through
 * NativeVideoExpressLoader, both given groups of configs through onResult. Configs are parsed from
 * JSON with AdConfig.fromJson. The server's data file holds one own-notice ad, and reported()
 * scans the requests the server recorded for a given path. Both hosts append to the single heard
 * list: ad objects on load, error codes as Integers, and strings for video events, so asserts
 * compare mixed lists. Notice requests run on a worker thread, so await polls a condition while
 * idling the main looper.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.notice.NoticeAd;
import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;
import com.pelvavik.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeVideoTest {
    Activity activity;
    StubServer server;
    final List<Object> heard = new ArrayList<>();

    final NoticeAdListener noticeHost = new NoticeAdListener() {
        public void onNoticeAdLoad(NoticeAd ad) { heard.add(ad); }
        public void onError(int type, int code, String message) { heard.add(code); }
    };

    final NativeExpressVideoAdListener videoHost = new NativeExpressVideoAdListener() {
        public void onNativeExpressVideoAdLoad(List<NativeExpressVideoAd> ads) { heard.add(ads); }
        public void onAdClicked(NativeExpressVideoAd ad, View view) { heard.add("click"); }
        public void onAdShow(NativeExpressVideoAd ad) { heard.add("show"); }
        public void onRenderSuccess(NativeExpressVideoAd ad) { heard.add("render"); }
        public void onVideoLoad(NativeExpressVideoAd ad) { heard.add("videoLoad"); }
        public void onVideoError(NativeExpressVideoAd ad, int code, String message) { heard.add("videoError"); }
        public void onVideoAdStartPlay(NativeExpressVideoAd ad) { heard.add("start"); }
        public void onVideoAdPaused(NativeExpressVideoAd ad) { heard.add("pause"); }
        public void onVideoAdContinuePlay(NativeExpressVideoAd ad) { heard.add("continue"); }
        public void onVideoAdComplete(NativeExpressVideoAd ad) { heard.add("complete"); }
        public void onError(int type, int code, String message) { heard.add(code); }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File data = File.createTempFile("notice", ".json");
        Files.write(data.toPath(), ("{\"slots\":{},\"ads\":{\"own-notice-1\":{\"title\":\"Notice 1\"}},\"files\":{}}").getBytes("UTF-8"));
        server = new StubServer(data.getPath(), 0);
        SdkConstants.serverUrl = server.baseUrl;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AdConfig config(String json) throws Exception {
        return AdConfig.fromJson(new JSONObject(json));
    }

    /** Idles the main looper until the condition holds (the requests run on a worker thread). */
    static void await(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms, about 10 seconds, before the assertions run anyway.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    boolean reported(String path) {
        // Iterates over a copy, so an event the server records mid-scan does not disturb the loop.
        for (StubServer.Event e : new ArrayList<>(server.events)) {
            if (e.path.equals(path)) return true;
        }
        return false;
    }

    @Test
    public void noticeAdFromServerIsDeliveredSavedAndReported() throws Exception {
        AdSequenceLoader loader = new AdSequenceLoader(activity, noticeHost);
        // One group with two configs for the same own-notice-1 slot. The wait covers the delivery
        // and the /report request, which arrive separately.
        loader.onResult(Collections.singletonList(Arrays.asList(
                config("{\"platform\":3,\"adType\":1,\"slotId\":\"own-notice-1\"}"),
                config("{\"platform\":12,\"adType\":1,\"slotId\":\"own-notice-1\",\"timeout\":3000}"))));
        await(() -> !heard.isEmpty() && reported("/report"));

        NoticeAdLoader ad = (NoticeAdLoader) heard.get(0);
        assertEquals("Notice 1", ad.getAdData().json.getString("title"));
        // The delivered ad's data is the very object AdCacheManager saved.
        assertSame(ad.getAdData(), AdCacheManager.getInstance().savedAd);
        assertTrue(reported("/report"));
        // Only one delivery, although both configs could serve the slot.
        assertEquals(1, heard.size());
    }

    @Test
    public void videoAdsOfEveryNetworkLoadAndOnlyTheCurrentIndexReachesTheHost() throws Exception {
        NativeVideoExpressLoader loader = new NativeVideoExpressLoader(activity, videoHost);
        // One group of four configs, sdkTypes 3, 10, 8 and 2. All answer within a single idle, but
        // only index 0 reaches the host, as one list holding an undestroyed TT-backed
        // ExpressVideoAd.
        loader.onResult(Collections.singletonList(Arrays.asList(
                config("{\"adCategory\":7,\"sdkType\":3,\"codeId\":\"tt-video\",\"adCount\":1,\"timeout\":3000}"),
                config("{\"adCategory\":7,\"sdkType\":10,\"slotId\":\"123\",\"timeout\":3000}"),
                config("{\"adCategory\":7,\"sdkType\":8,\"posId\":\"bd-video\",\"timeout\":3000}"),
                config("{\"adCategory\":7,\"sdkType\":2,\"posId\":\"gdt-video\",\"adCount\":1,\"timeout\":3000}"))));
        shadowOf(Looper.getMainLooper()).idle();

        List<?> ads = (List<?>) heard.get(0);
        assertEquals(1, heard.size());
        VideoExpressLoader.ExpressVideoAd ad = (VideoExpressLoader.ExpressVideoAd) ads.get(0);
        assertFalse(ad.ad.destroyed);

        ad.render();
        TTNativeExpressAd tt = ad.ad;
        // render logs "render", and the TT interaction and video listeners fired by hand map to
        // show, click, start and complete.
        tt.interactionListener.onAdShow(tt.getExpressAdView(), 0);
        tt.interactionListener.onAdClicked(tt.getExpressAdView(), 0);
        tt.videoAdListener.onVideoAdStartPlay();
        tt.videoAdListener.onVideoAdComplete();
        assertEquals(Arrays.asList(ads, "render", "show", "click", "start", "complete"), heard);
    }

    @Test
    public void lateLowerIndexWinsAndSecondDeliveryIsDestroyed() throws Exception {
        NativeVideoExpressLoader loader = new NativeVideoExpressLoader(activity, videoHost);
        AdConfig spec = config("{\"adCategory\":7,\"sdkType\":3}");
        // requestCount is set to 3 to match the three requests built directly below rather than
        // through onResult.
        loader.requestCount = 3;
        NativeVideoExpressLoader.VideoAdRequest first = loader.new VideoAdRequest(0, 0, spec);
        NativeVideoExpressLoader.VideoAdRequest second = loader.new VideoAdRequest(0, 1, spec);
        NativeVideoExpressLoader.VideoAdRequest third = loader.new VideoAdRequest(0, 2, spec);
        FakeAd a0 = new FakeAd(), a1 = new FakeAd(), again = new FakeAd(), late = new FakeAd();

        // Index 1 loads first and is held back while index 0 is pending.
        second.onAdsLoaded(Collections.singletonList(a1));
        assertTrue(heard.isEmpty());
        // Index 0 then delivers a0 and a1 is destroyed. Index 0's second answer and index 2's late
        // answer are both destroyed too.
        first.onAdsLoaded(Collections.singletonList(a0));
        first.onAdsLoaded(Collections.singletonList(again));
        third.onAdsLoaded(Collections.singletonList(late));
        // Click and show from the losing request do not reach the host, which heard only [a0].
        second.onAdClicked(a1, null);
        second.onAdShown(a1);

        assertEquals(Collections.singletonList(Collections.singletonList(a0)), heard);
        assertFalse(a0.destroyed);
        assertTrue(a1.destroyed && again.destroyed && late.destroyed);
    }

    @Test
    public void failedGroupMovesOnAndTheLastMissReportsItsCode() throws Exception {
        NativeVideoExpressLoader video = new NativeVideoExpressLoader(activity, videoHost);
        // Group 1 is a TT config with an empty codeId and fails, so group 2 (Baidu) delivers a
        // BaiduDrawAd.
        video.onResult(Arrays.asList(
                Collections.singletonList(config("{\"adCategory\":7,\"sdkType\":3,\"codeId\":\"\",\"timeout\":3000}")),
                Collections.singletonList(config("{\"adCategory\":7,\"sdkType\":8,\"posId\":\"bd-video\",\"timeout\":3000}"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((List<?>) heard.get(0)).get(0) instanceof VideoDrawLoader.BaiduDrawAd);

        heard.clear();
        // The unknown slot in group 1 fails, and the notice from group 2 is delivered.
        new AdSequenceLoader(activity, noticeHost).onResult(Arrays.asList(
                Collections.singletonList(config("{\"platform\":12,\"adType\":1,\"slotId\":\"unknown\",\"timeout\":3000}")),
                Collections.singletonList(config("{\"platform\":12,\"adType\":1,\"slotId\":\"own-notice-1\",\"timeout\":3000}"))));
        await(() -> !heard.isEmpty());
        assertTrue(heard.get(0) instanceof NoticeAdLoader);

        heard.clear();
        // Each loader has one group whose only config fails, so each reports its own code:
        // -2007001 for video, then -2013001 for the notice.
        new NativeVideoExpressLoader(activity, videoHost).onResult(Collections.singletonList(
                Collections.singletonList(config("{\"adCategory\":7,\"sdkType\":10,\"slotId\":\"0\",\"timeout\":3000}"))));
        new AdSequenceLoader(activity, noticeHost).onResult(Collections.singletonList(
                Collections.singletonList(config("{\"platform\":12,\"adType\":1,\"slotId\":\"unknown\",\"timeout\":3000}"))));
        await(() -> heard.size() == 2);
        assertEquals(Arrays.asList(-2007001, -2013001), heard);
    }

    /**
     * Records destroy so the test can tell which deliveries were thrown away.
     */
    static class FakeAd implements NativeExpressVideoAd {
        boolean destroyed;
        public void render() { }
        public View getExpressAdView() { return null; }
        public void destroy() { destroyed = true; }
    }
}
