/*
 * Loads and shows a Baidu express interstitial. doLoad initialises the Baidu SDK with the activity
 * and app id, creates an ExpressInterstitialAd for posId, attaches an InterstitialListener and
 * starts the load. The listener reports the adapter itself on load and "no ad" as an error of type
 * 8. Exposure, click and close are forwarded as show, click and close.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

/**
 * Baidu interstitial, reported as type 8.
 */
public class InterstitialAdapter8 extends FullScreenAdBase {

    public ExpressInterstitialAd interstitialAd;

    public InterstitialAdapter8(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initBaiduAd(activity, adConfig.appId);
        interstitialAd = new ExpressInterstitialAd(activity, adConfig.posId);
        // The listener is attached before load(), so it is in place for the load's result.
        interstitialAd.setLoadListener(new InterstitialListener());
        interstitialAd.load();
    }

    /**
     * Does nothing before doLoad has created the ad.
     */
    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public int getAdType() {
        return 8;
    }

    public class InterstitialListener implements ExpressInterstitialListener {

        @Override
        public void onADLoaded() {
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdapter8.this);
            }
        }

        @Override
        public void onNoAd(int code, String message) {
            if (listener != null) {
                listener.onError(8, code, message);
            }
        }

        @Override
        public void onADExposed() {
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
        public void onAdClose() {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
