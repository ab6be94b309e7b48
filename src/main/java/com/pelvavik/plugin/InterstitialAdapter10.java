/*
 * Loads and shows a Kuaishou interstitial. doLoad initialises the Kuaishou SDK and asks its load
 * manager for an interstitial on a scene built from posId. It passes a LoadListener that also
 * becomes the loaded ad's interaction listener. The ad is stored for show, and the task hears of
 * load, errors (type 10), show, click, and page dismissal as close.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou interstitial, reported as type 10.
 */
public class InterstitialAdapter10 extends FullScreenAdBase {

    public KsInterstitialAd interstitialAd;

    public InterstitialAdapter10(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    /**
     * posId must parse as a long; otherwise load() reports the exception as an error.
     */
    @Override
    public void doLoad() {
        AdSdkInitializer.initKuaishouAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        // A posId of "123456" becomes the scene's numeric id 123456L.
        KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.posId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new LoadListener());
    }

    /**
     * Does nothing before an ad has loaded.
     */
    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showInterstitialAd(activity);
        }
    }

    @Override
    public int getAdType() {
        return 10;
    }

    public class LoadListener implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

        @Override
        public void onError(int code, String message) {
            if (listener != null) {
                listener.onError(10, code, message);
            }
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            // Only the first ad of the list is kept and shown.
            interstitialAd = ads.get(0);
            // The interaction listener is attached before the task is told, so a show the task
            // starts from onAdLoaded still has its events forwarded.
            interstitialAd.setAdInteractionListener(this);
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdapter10.this);
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onPageDismiss() {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
