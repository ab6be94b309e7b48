/*
 * Loads an interstitial through the SDK's InterstitialAd and forwards its callbacks to the
 * adapter's listener. doLoad initializes the SDK with the config's app id, creates the ad with the
 * config's ad id and starts loading, and show(Activity) displays it once doLoad has created it.
 * The inner listener maps failure, open, load, close and click to onError, onShow, onAdLoaded,
 * onClose and onClick. Each forward is skipped when no listener is set.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

/**
 * Interstitial adapter over the SDK's InterstitialAd.
 */
public class InterstitialAdAdapter2 extends FullScreenAdBase {

    public InterstitialAdAdapter2(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    public InterstitialAd interstitialAd;

    @Override
    public void doLoad() {
        AdSdkInitializer.initHuaweiAd(activity, adConfig.appId);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(adConfig.adId);
        interstitialAd.setAdListener(new InterstitialListener());
        interstitialAd.loadAd();
    }

    @Override
    public void destroy() {

    }

    /**
     * Does nothing before doLoad has created the ad or when no activity is given.
     */
    public void show(Activity activity) {
        if (null != interstitialAd && null != activity) {
            interstitialAd.show(activity);
        }
    }

    private class InterstitialListener extends InterstitialAdListener {

        @Override
        public void onAdFailed(int errorCode) {
            if (null != InterstitialAdAdapter2.this.listener) {
                // Every failure is reported with type 15 and the SDK's error code, always using
                // the no-match message whatever the code.
                InterstitialAdAdapter2.this.listener.onError(15, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        @Override
        public void onAdOpened() {
            if (null != InterstitialAdAdapter2.this.listener) {
                InterstitialAdAdapter2.this.listener.onShow();
            }
        }

        @Override
        public void onAdLoaded() {
            if (null != InterstitialAdAdapter2.this.listener) {
                InterstitialAdAdapter2.this.listener.onAdLoaded(InterstitialAdAdapter2.this);
            }
        }

        @Override
        public void onAdClosed() {
            if (null != InterstitialAdAdapter2.this.listener) {
                InterstitialAdAdapter2.this.listener.onClose();
            }
        }

        @Override
        public void onAdClicked() {
            if (null != InterstitialAdAdapter2.this.listener) {
                InterstitialAdAdapter2.this.listener.onClick();
            }
        }
    }
}
