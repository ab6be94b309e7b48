/*
 * Tests AdSdkInitializer.initSdk and AdRequestEntry.request against a StubServer that each test
 * starts and that tearDown stops. initSdk fetches the app's settings from the server, reports
 * success or failure to an IFusionAdSDKListener, and inits only the ad channels that are both
 * named by the server and allowed by the channelId mask. request fetches a slot's waterfall and
 * hands it to the loader, or calls its listener's onError when the request fails. Both answer from
 * a background thread, so tests poll with waitFor.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.stubserver.StubServer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final List<String> heard = new ArrayList<>();
    final IFusionAdSDKListener sdkListener = new IFusionAdSDKListener() {
        public void onSdkInitSuccess() {
            heard.add("success");
        }

        public void onSdkInitFail() {
            heard.add("fail");
        }
    };
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.DEFAULT_DATA, 0);
        // A static value pointed at this test's server, so every request made in the test goes to
        // it.
        SdkConstants.serverUrl = server.baseUrl;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the background request finish and runs what it posted to the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 × 10 ms = 10 s without failing itself. The asserts that follow then
        // catch a request that never finished.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initSucceedsThenInitsTheSupportedChannelsTheServerNames() throws Exception {
        // The flag is static and a second initSdk call returns early, so it is reset to let this
        // test run a full init.
        AdSdkInitializer.sdkInitialized.set(false);
        // A bit mask of the channels allowed. The asserts show GDT and Sigmob inited and Baidu
        // left out.
        AdSdkInitializer.channelId = AdTypeFlags.FLAG_2 | AdTypeFlags.FLAG_12;
        AdSdkInitializer.initSdk(app, "demo-secret", "demo-app", sdkListener);
        // Sigmob's start options being set is the sign that the config answer has been handled.
        waitFor(() -> WindAds.startOptions != null);
        assertEquals(Arrays.asList("success"), heard);
        assertEquals("gdt-app-demo", GDTAdSdk.initAppId);
        // "appId,appKey" is split for Sigmob
        assertEquals("sig-key-demo", WindAds.startOptions.appKey);
        // Baidu is in the server's channels but not among the supported codes
        assertNull(BDAdConfig.initAppsid);
        // a second call returns with no callback
        AdSdkInitializer.initSdk(app, "demo-secret", "demo-app", sdkListener);
        assertEquals(1, heard.size());
    }

    @Test
    public void aNullAppOrAnEmptySecretFails() {
        // There is no waitFor before the assert, so both failures must reach the listener on the
        // calling thread.
        AdSdkInitializer.initSdk(app, "", "demo-app", sdkListener);
        AdSdkInitializer.initSdk(null, "demo-secret", "demo-app", sdkListener);
        assertEquals(Arrays.asList("fail", "fail"), heard);
    }

    @Test
    public void theSlotsWaterfallReachesTheCoordinatorAndAFailedRequestItsOnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdListener host = new InterstitialAdListener() {
            public void onInterstitialAdLoad(InterstitialAd ad) {
            }

            public void onAdShow() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
            }

            public void onError(int type, int code, String message) {
                heard.add(code + " " + message);
            }
        };
        InterstitialLoader loader = new InterstitialLoader(activity, host);
        AdRequestEntry.request(activity, "inter-demo", loader);
        // The loader's adGroups stays null until the slot's waterfall has arrived from the server.
        waitFor(() -> loader.adGroups != null);
        // The first config of the first group comes from the server's data for "inter-demo".
        assertEquals("gdt-inter-1", loader.adGroups.get(0).get(0).posId);

        // The server has no data for this slot, so the request fails and the loader's host gets
        // onError with code -1.
        AdRequestEntry.request(activity, "no-such-slot", new InterstitialLoader(activity, host));
        waitFor(() -> heard.contains("-1 ad config request failed"));
        assertTrue(heard.contains("-1 ad config request failed"));
    }
}
