/*
 * Adapts a Kuaishou splash ad to the host's splash flow. doLoad initialises the SDK and asks its
 * load manager for an ad at the slot given by posId. The inner SplashListener handles both the
 * load answer and the loaded ad's interaction events, and passes each one on to the host listener.
 * On a load it keeps the ad and hands the ad's view to setView. showAd does nothing until that has
 * happened.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Kuaishou splash: its view is taken at load and added by show().
 */
public class SplashAdapterType10 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Stays null until the SDK reports a load, so getAd, and with it showAd, reports no ad before
     * then.
     */
    public KsSplashScreenAd splashAd;

    public SplashAdapterType10(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        // Identifies this network; the same number is the first argument of every onError sent
        // from here.
        return 10;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    /**
     * posId must parse as a long; otherwise load() reports the exception as an error.
     */
    @Override
    public void doLoad() {
        // Runs before each load, so the SDK is set up before getLoadManager is called.
        AdSdkInitializer.initKuaishouAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.posId)).build();
        // A new SplashListener per load; it also becomes the ad's interaction listener when the
        // view is made.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashListener());
    }

    /**
     * The container is ignored; show() puts the ad's view into the content container.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }

    public class SplashListener implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
        @Override
        public void onError(int code, String message) {
            if (listener != null) {
                // The SDK's own code and message are passed through unchanged.
                listener.onError(10, code, message);
            }
        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
            splashAd = ad;
            // Passing this listener to getView is what routes the ad's click, show, end and skip
            // events to the methods below.
            setView(ad.getView(activity, this));
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType10.this);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowStart() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdShowEnd() {
            if (listener != null) {
                // The end of the show counts as a dismiss; a skip is reported on its own by
                // onSkippedAd.
                listener.onAdDismiss();
            }
        }

        @Override
        public void onSkippedAd() {
            if (listener != null) {
                listener.onAdSkip();
            }
        }
    }
}
