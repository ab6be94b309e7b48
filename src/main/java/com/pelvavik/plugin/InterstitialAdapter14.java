/*
 * Loads and shows a JD interstitial. doLoad initialises the JD SDK, builds placement params from
 * posId, and creates a JadInterstitial whose InterstitialListener forwards events to the task.
 * Load success hands the adapter itself to onAdLoaded. Exposure counts as show and dismissal as
 * close. Load and render failures are both reported as errors of type 14.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * JD interstitial, reported as type 14.
 */
public class InterstitialAdapter14 extends FullScreenAdBase {

    public JadInterstitial interstitialAd;

    public InterstitialAdapter14(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initJdAd(activity, adConfig.appId);
        JadPlacementParams params = new JadPlacementParams.Builder().setPlacementId(adConfig.posId).build();
        // The field is set as soon as doLoad runs, so a show issued before loading finishes still
        // reaches showAd.
        interstitialAd = new JadInterstitial(activity, params, new InterstitialListener());
        interstitialAd.loadAd();
    }

    /**
     * Does nothing before doLoad has created the ad.
     */
    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public int getAdType() {
        return 14;
    }

    public class InterstitialListener implements JadListener {

        @Override
        public void onAdLoadSuccess() {
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdapter14.this);
            }
        }

        @Override
        public void onAdRenderSuccess(View view) {
        }

        @Override
        public void onAdLoadFailed(int code, String msg) {
            if (listener != null) {
                listener.onError(14, code, msg);
            }
        }

        @Override
        public void onAdExposure() {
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
        public void onAdDismissed() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onAdRenderFailed(int code, String message) {
            if (listener != null) {
                listener.onError(14, code, message);
            }
        }
    }
}
