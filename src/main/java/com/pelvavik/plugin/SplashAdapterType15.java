/*
 * Adapts a Huawei splash ad to the host's splash flow in two steps. doLoad initialises the SDK and
 * builds an ad for adId, then loads it. onAfterShow then shows that ad in the content container.
 * SplashListener forwards load, failure, show, click and dismiss to the host listener, with
 * network number 15 on errors.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.inter.SplashAd;
import com.huawei.openalliance.ad.inter.listeners.SplashAdListener;

/**
 * Huawei splash: loaded first, shown into the content container after show().
 */
public class SplashAdapterType15 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Set in doLoad when the ad object is built, before any load result, so getAd is non-null from
     * then on.
     */
    public SplashAd splashAd;

    public SplashAdapterType15(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 15;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public void doLoad() {
        // Unlike most adapters here, this one passes the activity itself to the initialiser, with
        // appId.
        AdSdkInitializer.initHuaweiAd(activity, adConfig.appId);
        splashAd = new SplashAd(activity);
        splashAd.setAdId(adConfig.adId);
        // The listener is attached before loadAd, so the load result has somewhere to go.
        splashAd.setAdListener(new SplashListener());
        splashAd.loadAd();
    }

    @Override
    public void onAfterShow() {
        if (splashAd != null) {
            // Shows the ad that doLoad created, inside the content container.
            splashAd.show(getContentContainer());
        }
    }

    /**
     * The container is ignored; show() puts the ad into the content container.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }

    /**
     * Extends the SDK's listener class rather than implementing an interface, so only the
     * overridden callbacks are forwarded.
     */
    public class SplashListener extends SplashAdListener {
        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType15.this);
            }
        }

        /**
         * The SDK gives only a code, so the message is SDK_NO_AD_MATCH's.
         */
        @Override
        public void onAdFailed(int errorCode) {
            if (listener != null) {
                listener.onError(15, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            // Dismissal is the only end event passed on; no skip is forwarded.
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
