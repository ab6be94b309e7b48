/*
 * Runs the plug-in end to end under Robolectric, as a host app would. It starts a StubServer,
 * points SdkConstants.serverUrl at it and sets the channel flags. It then initialises the SDK and
 * requests a splash ad, shown in a FrameLayout, and an interstitial, shown on the activity. Every
 * listener callback is printed with a "host: " prefix, so the output shows the order events arrive
 * in. Nothing is asserted. The closing loop advances the main looper long enough for the
 * background requests and their callbacks to run, then stops the server.
 */
package com.pelvavik.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;
import com.pelvavik.plugin.AdRequestEntry;
import com.pelvavik.plugin.AdSdkInitializer;
import com.pelvavik.plugin.AdTypeFlags;
import com.pelvavik.plugin.SdkConstants;
import com.pelvavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Plays the host: starts the server stand-in, inits the plug-in, asks for a splash into a
 * container and for an interstitial, and prints each callback.
 * Run: mvn -q test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * The prefix makes the host's lines easy to pick out in the test output.
     */
    static void say(String s) {
        System.out.println("host: " + s);
    }

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(StubServer.DEFAULT_DATA, 0);
        // Set before any SDK call, so every request below goes to the local server.
        SdkConstants.serverUrl = server.baseUrl;
        // The channel value is the bitwise OR of two flags, so both are set at once.
        AdSdkInitializer.channelId = AdTypeFlags.FLAG_2 | AdTypeFlags.FLAG_3;
        // setup() takes the activity through creation and resume, so it can hold views.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdSdkInitializer.initSdk(activity.getApplication(), "demo-secret", "demo-app", new IFusionAdSDKListener() {
            public void onSdkInitSuccess() {
                say("onSdkInitSuccess");
            }

            public void onSdkInitFail() {
                say("onSdkInitFail");
            }
        });
        AdRequestEntry.loadSplashAd2(activity, "splash-demo", new SplashAd2Listener() {
            public void onSplashAdLoad(SplashAd2 ad) {
                say("splash onSplashAdLoad");
                // The splash is shown only once it has loaded, into the container set as the
                // activity's content.
                ad.fetchAndShowAd(container);
            }

            public void onAdReceive() {
                say("splash onAdReceive");
            }

            public void onAdShow() {
                say("splash onAdShow");
            }

            public void onAdClicked() {
                say("splash onAdClicked");
            }

            public void onAdClosed() {
                say("splash onAdClosed");
            }

            public void onError(int type, int code, String message) {
                say("splash onError " + code + " " + message);
            }
        });
        AdRequestEntry.loadInterstitialAd(activity, "inter-demo", new InterstitialAdListener() {
            public void onInterstitialAdLoad(InterstitialAd ad) {
                say("interstitial onInterstitialAdLoad");
                // The interstitial is shown on the same activity as soon as it loads.
                ad.show(activity);
            }

            public void onAdShow() {
                say("interstitial onAdShow");
            }

            public void onAdClicked() {
                say("interstitial onAdClicked");
            }

            public void onAdClosed() {
                say("interstitial onAdClosed");
            }

            public void onError(int type, int code, String message) {
                say("interstitial onError " + code + " " + message);
            }
        });
        // the requests run in the background; their answers and the ads' callbacks on the main looper
        for (int i = 0; i < 60; i++) {
            // 60 rounds of a 20 ms real sleep plus 100 ms of looper time give about 1.2 s of real
            // time and 6 s of main-thread time for the work to finish.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The server is stopped only after the loop, so requests made while the loop ran could
        // still reach it.
        server.stop();
    }
}
