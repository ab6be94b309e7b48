/*
 * Loads and shows a Klevin interstitial. doLoad initialises the Klevin SDK with the channel id and
 * requests an ad for the numeric slot id. It passes a LoadListener that becomes the ad's own
 * listener once loaded. The loaded ad is stored, and showing it does not use the activity passed
 * to show. Errors go out with type 17, and show, click and close go straight to the task.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

/**
 * Klevin interstitial, reported as type 17.
 */
public class InterstitialAdapter17 extends FullScreenAdBase {

    public InterstitialAd interstitialAd;

    public InterstitialAdapter17(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    /**
     * slotId must parse as a long; otherwise load() reports the exception as an error.
     */
    @Override
    public void doLoad() {
        AdSdkInitializer.initKlevinAd(activity.getApplicationContext(), adConfig.channelId);
        // The request's position id comes from the config's slotId, not its posId.
        InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder().setPosId(Long.parseLong(adConfig.slotId));
        InterstitialAd.load(builder.build(), new LoadListener());
    }

    /**
     * Does nothing before an ad has loaded.
     */
    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public int getAdType() {
        return 17;
    }

    public class LoadListener implements InterstitialAd.InterstitialAdLoadListener, InterstitialAd.InterstitialAdListener {

        @Override
        public void onAdLoadError(int code, String message) {
            if (listener != null) {
                listener.onError(17, code, message);
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // This listener is registered before the task is told, so a show triggered from
            // onAdLoaded still reports its show, click and close.
            ad.setListener(this);
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdapter17.this);
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
