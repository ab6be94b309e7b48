/*
 * Drives the interstitial loader under Robolectric. Each test builds groups of AdConfig, passes
 * them to InterstitialLoader.onResult and drains the main looper. It then checks the callback
 * sequence that the shared host listener recorded. The host appends one string per callback to
 * events and keeps the ad from the load callback in delivered, so a test can cast that ad and fire
 * the network object's show, click and close callbacks. setUp clears SdkConstants.serverUrl before
 * each test. The test that needs a server sets the URL itself and stops the server in a finally
 * block.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.stubserver.StubServer;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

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
public class InterstitialTest {
    Activity activity;
    /**
     * Callbacks in the order they arrived; an error entry holds only the code, so each test
     * compares an exact list.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The latest ad handed to the host. Each load overwrites it, and the adStyle test depends on
     * that when it runs two loads in a row.
     */
    InterstitialAd delivered;

    final InterstitialAdListener host = new InterstitialAdListener() {
        public void onInterstitialAdLoad(InterstitialAd ad) {
            events.add("load");
            delivered = ad;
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
        // Tests start with no server URL unless they set one themselves.
        SdkConstants.serverUrl = null;
    }

    /** An interstitial config of a network; an empty id makes its stand-in fail. */
    static AdConfig config(int adType, String id) {
        AdConfig c = new AdConfig();
        c.adClass = 2;
        c.adType = adType;
        // posId and slotId get the same id; several tests read posId back from the GDT object.
        c.posId = c.slotId = id;
        // 3000 ms matches the 3-second idleFor in timeoutCountsAsFailure, which lets this timeout
        // run out.
        c.timeout = 3000;
        return c;
    }

    @SafeVarargs
    final void run(List<AdConfig>... groups) {
        // Each varargs list is one group, passed to onResult in order; idle() then runs the
        // main-looper tasks already due, so synchronous loads have reported before the asserts.
        new InterstitialLoader(activity, host).onResult(Arrays.asList(groups));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the host hears something, while the own ad's request runs. */
    void awaitHost() throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds, which matches the server handler's
        // 10-second latch wait; the loop stops as soon as events is non-empty.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstFailsSecondIsDeliveredShownClickedAndClosed() {
        // Index 0 has an empty id and fails, so the GDT ad at index 1 is the one delivered; the
        // host hears a single load.
        run(Arrays.asList(config(2, ""), config(2, "gdt-inter-1")));
        assertEquals(Arrays.asList("load"), events);
        // The delivered object is an InterstitialAdLoader, whose interstitialAd field lets the
        // test fire the GDT listener by hand.
        UnifiedInterstitialAD gdt = ((InterstitialAdLoader) delivered).interstitialAd;
        assertEquals("gdt-inter-1", gdt.posId);

        delivered.show(activity);
        gdt.listener.onADClicked();
        gdt.listener.onADClosed();
        assertEquals(Arrays.asList("load", "show", "click", "close"), events);
    }

    @Test
    public void lowerIndexThatLoadsLateStillWins() throws Exception {
        StubServer server = new StubServer(StubServer.DEFAULT_DATA, 0);
        final CountDownLatch release = new CountDownLatch(1);
        try {
            SdkConstants.serverUrl = server.baseUrl;
            // index 0 is the maker's own ad, held back at the server until the GDT ad has loaded
            server.server.createContext("/ad", ex -> {
                try {
                    // The server's handler thread blocks here until the test counts down, or for
                    // 10 seconds at most, and then answers normally through server.handle.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                server.handle(ex);
            });
            run(Arrays.asList(config(1, "own-splash-1"), config(2, "gdt-inter-1")));
            // By now the GDT ad at index 1 has loaded, but it must not reach the host while index
            // 0 is still pending.
            assertEquals(0, events.size());
            release.countDown();
            awaitHost();
        } finally {
            // Counting down again in finally frees a blocked handler if an assert or the wait
            // failed first; counting down a latch already at zero does nothing.
            release.countDown();
            server.stop();
        }
        assertEquals(Arrays.asList("load"), events);
        // The own ad at the lower index wins even though it arrived later, and the GDT ad that
        // loaded first is destroyed.
        assertTrue(delivered instanceof InterstitialAdapter1);
        assertTrue(UnifiedInterstitialAD.last.destroyed);

        delivered.show(activity);
        // The main-looper clock moves 200 ms so that delayed tasks run before show is checked.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("load", "show"), events);
    }

    @Test
    public void everyGroupFailedGivesNoAdMatch() {
        // Two groups: the first holds two empty-id configs, the second one more. Once every config
        // has failed, the host receives a single error with code -2002001.
        run(Arrays.asList(config(2, ""), config(18, "")), Arrays.asList(config(2, "")));
        assertEquals(Arrays.asList("error -2002001"), events);
    }

    @Test
    public void timeoutCountsAsFailure() {
        AdConfig silent = config(12, "sig-1");
        silent.channelId = "no-comma"; // the Sigmob adapter starts no load without a comma
        run(Arrays.asList(silent, config(2, "gdt-inter-1")));
        // Index 0 never answers, so the GDT ad that has already loaded at index 1 is held back.
        assertTrue(events.isEmpty());

        // Three seconds equals the 3000 ms timeout; after it, index 0 counts as failed and index 1
        // is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("load"), events);
        assertEquals("gdt-inter-1", ((InterstitialAdLoader) delivered).interstitialAd.posId);
    }

    @Test
    public void adLoadingAfterDeliveryIsDestroyed() {
        // Both GDT ads load in the same idle. Index 0 is delivered, and the ad built last (index
        // 1) is destroyed, while the delivered one is kept.
        run(Arrays.asList(config(2, "gdt-inter-1"), config(2, "gdt-inter-2")));
        assertEquals(Arrays.asList("load"), events);
        assertEquals("gdt-inter-1", ((InterstitialAdLoader) delivered).interstitialAd.posId);
        assertEquals("gdt-inter-2", UnifiedInterstitialAD.last.posId);
        assertTrue(UnifiedInterstitialAD.last.destroyed);
        assertFalse(((InterstitialAdLoader) delivered).interstitialAd.destroyed);
    }

    @Test
    public void adStyle6PicksTheFullScreenLoader() {
        // A type-18 config with adStyle 6 goes to the full-screen adapter. Its id is empty and
        // only adUnitId is set, yet it still loads.
        AdConfig gm = config(18, "");
        gm.adUnitId = "gm-full-1";
        gm.adStyle = 6;
        run(Arrays.asList(gm));
        assertTrue(delivered instanceof FullScreenAdapter18);

        // The second run reuses the same host, so events gathers two loads before the show.
        run(Arrays.asList(config(3, "tt-inter-1")));
        assertTrue(delivered instanceof InterstitialAdapter3);
        delivered.show(activity);
        assertEquals(Arrays.asList("load", "load", "show"), events);
    }
}
