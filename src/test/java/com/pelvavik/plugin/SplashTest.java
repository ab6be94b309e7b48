/*
 * Tests how SplashAd2Adapter walks groups of splash configs in order: configs that fail or time
 * out are skipped, the first one that loads is handed to the host listener, and a miss past the
 * last group ends in one error. The host listener logs every callback into events as a short
 * string, so each test asserts the exact order of callbacks. Each run() idles the main looper so
 * that load answers posted there arrive before the asserts.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;
import com.pelvavik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Activity activity;
    FrameLayout container;
    final List<String> events = new ArrayList<>();
    SplashAd2Adapter.SplashAdWrapper delivered;

    /**
     * Keeps the wrapper passed to onSplashAdLoad in delivered, so tests can show it and reach the
     * ad inside it.
     */
    final SplashAd2Listener host = new SplashAd2Listener() {
        public void onSplashAdLoad(SplashAd2 ad) {
            events.add("load");
            delivered = (SplashAd2Adapter.SplashAdWrapper) ad;
        }

        public void onAdReceive() {
            events.add("receive");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClicked() {
            events.add("click");
        }

        public void onAdClosed() {
            events.add("close");
        }

        public void onError(int type, int code, String message) {
            events.add("error " + code);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Clears the static URL, because lowerPositionLoadingLateStillWins points it at its own
        // StubServer and the value would otherwise carry over into later tests.
        SdkConstants.serverUrl = null;
    }

    /**
     * Puts the same id in posId, codeId and slotId, so the adapter finds it whichever of those
     * fields the platform reads. The tests show that an empty id makes that config fail.
     */
    static AdConfig config(int platform, String id, long timeout) {
        AdConfig c = new AdConfig();
        c.category = 5;
        c.platform = platform;
        c.posId = c.codeId = c.slotId = id;
        c.timeout = timeout;
        return c;
    }

    @SafeVarargs
    final void run(List<AdConfig>... groups) {
        new SplashAd2Adapter(activity, host).onResult(Arrays.asList(groups));
        shadowOf(Looper.getMainLooper()).idle();
    }

    AdConfig deliveredConfig() {
        // The wrapped ad is also the loader built from one config, so its adConfig shows which
        // position won.
        return ((AbstractAdLoader<?>) delivered.ad).adConfig;
    }

    @Test
    public void firstFailsSecondIsDeliveredShownClickedAndClosedOnce() {
        // The first config has an empty id and fails, so the second one is delivered. The receive
        // and show callbacks only come once the ad is shown.
        run(Arrays.asList(config(2, "", 3000), config(3, "tt-1", 3000)));
        assertEquals(Arrays.asList("load"), events);
        assertEquals("tt-1", deliveredConfig().codeId);

        delivered.fetchAndShowAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        TTSplashAd tt = ((SplashContainerAdAdapter) delivered.ad).ttSplashAd;
        assertTrue(tt.getSplashView().isAttachedToWindow());
        // Fires skip and then time-over on the ad's own listener. The single "close" in the
        // expected list shows the adapter reports close only once.
        tt.interactionListener.onAdClicked(tt.getSplashView(), 1);
        tt.interactionListener.onAdSkip();
        tt.interactionListener.onAdTimeOver();
        assertEquals(Arrays.asList("load", "receive", "show", "click", "close"), events);
    }

    @Test
    public void lowerPositionLoadingLateStillWins() throws Exception {
        StubServer server = new StubServer(StubServer.DEFAULT_DATA, 0);
        final CountDownLatch release = new CountDownLatch(1);
        try {
            SdkConstants.serverUrl = server.baseUrl;
            // Position 0 is the maker's own ad, held back at the server until position 1 has loaded.
            server.server.createContext("/ad", ex -> {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                server.handle(ex);
            });
            run(Arrays.asList(config(1, "own-splash-1", 5000), config(3, "tt-1", 5000)));
            // Position 1 has already loaded, but nothing is delivered while position 0 is still
            // pending.
            assertEquals(0, events.size());
            release.countDown();
            // The answer comes on a server thread, so this polls up to 500 × 20 ms = 10 s, idling
            // the looper each time so posted work runs.
            for (int i = 0; i < 500 && events.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList("load"), events);
            assertTrue(delivered.ad instanceof SplashAdView);

            // The own ad reports its show once on screen and closes when its countdown ends.
            delivered.fetchAndShowAd(container);
            // Moves the looper's clock forward 10 seconds so the own ad's countdown runs out and
            // it reports close.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            assertEquals(Arrays.asList("load", "receive", "show", "close"), events);
        } finally {
            // Releases the latch again so a handler still waiting does not hold up server.stop()
            // for its full 10 seconds.
            release.countDown();
            server.stop();
        }
    }

    @Test
    public void groupWhoseConfigsAllFailMovesToTheNext() {
        // Both configs in the first group fail, so the adapter moves on to the second group and
        // its only config wins.
        run(Arrays.asList(config(2, "", 3000), config(3, "", 3000)), Arrays.asList(config(3, "tt-2", 3000)));
        assertEquals(Arrays.asList("load"), events);
        assertEquals("tt-2", deliveredConfig().codeId);
    }

    @Test
    public void missPastTheLastGroupReportsNoAdMatch() {
        run(Arrays.asList(config(2, "", 3000)), Arrays.asList(config(3, "", 3000)));
        // Every config fails, so no load is reported, only one error with code -2006001.
        assertEquals(Arrays.asList("error -2006001"), events);
    }

    @Test
    public void timeoutCountsAsFailure() {
        // A timeout of 0 fires before the stand-in answers; the late answer is then discarded.
        run(Arrays.asList(config(3, "tt-slow", 0), config(3, "tt-1", 3000)));
        assertEquals(Arrays.asList("load"), events);
        assertEquals("tt-1", deliveredConfig().codeId);
    }
}
