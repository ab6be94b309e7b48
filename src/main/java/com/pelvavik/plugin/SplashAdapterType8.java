/*
 * Adapts a Baidu splash ad to the host's splash flow in two steps. doLoad initialises the SDK,
 * builds the ad for posId with SplashListener, and loads it. onAfterShow then shows it in the
 * content container. The listener forwards loaded, failed, present, click and dismiss events to
 * the host listener, with network number 8 on errors.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * Baidu splash: loaded first, shown into the content container after show().
 */
public class SplashAdapterType8 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Set in doLoad before the load answers, so getAd is non-null from then on.
     */
    public SplashAd splashAd;

    public SplashAdapterType8(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public void doLoad() {
        // The application context and appId are used for the initialiser.
        AdSdkInitializer.initBaiduAd(activity.getApplicationContext(), adConfig.appId);
        // The listener is given to the constructor, so it is in place before load() runs.
        splashAd = new SplashAd(activity, adConfig.posId, new SplashListener());
        splashAd.load();
    }

    @Override
    public void onAfterShow() {
        if (splashAd != null) {
            // Shows the ad built in doLoad inside the content container.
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

    public class SplashListener implements SplashInteractionListener {
        @Override
        public void onADLoaded() {
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType8.this);
            }
        }

        /**
         * The SDK gives only a message, so the code is SDK_NO_AD_MATCH's.
         */
        @Override
        public void onAdFailed(String message) {
            if (listener != null) {
                listener.onError(8, AdErrorCode.SDK_NO_AD_MATCH.code, message);
            }
        }

        @Override
        public void onAdPresent() {
            if (listener != null) {
                // Presenting the ad is reported as the show.
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
