/*
 * Adapts a Sigmob splash ad to the host's splash flow in two steps. doLoad initialises the SDK and
 * loads an ad without showing it. onAfterShow then shows the ad in the content container.
 * SplashListener turns the SDK's load, failure, show, click and close callbacks into host listener
 * calls. The adapter's number, 12, goes with every error.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.splash.WindSplashAD;
import com.sigmob.windad.splash.WindSplashADListener;
import com.sigmob.windad.splash.WindSplashAdRequest;

/**
 * Sigmob splash: loaded first, shown into the content container after show(). channelId holds
 * "appId,appKey" for the SDK's init.
 */
public class SplashAdapterType12 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Assigned in doLoad as soon as the ad object is built, so getAd is non-null from then on,
     * before the SDK has answered.
     */
    public WindSplashAD splashAd;

    public SplashAdapterType12(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 12;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public void doLoad() {
        // The SDK is initialised before every load, from the channelId pair.
        AdSdkInitializer.initWindAd(activity.getApplicationContext(), adConfig.channelId);
        // The request is built from codeId and userId, with no options (null).
        WindSplashAdRequest request = new WindSplashAdRequest(adConfig.codeId, adConfig.userId, null);
        splashAd = new WindSplashAD(activity, request, new SplashListener());
        // Loads without showing; the ad appears only once onAfterShow calls show.
        splashAd.loadAdOnly();
    }

    @Override
    public void onAfterShow() {
        if (splashAd != null) {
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

    public class SplashListener implements WindSplashADListener {
        @Override
        public void onSplashAdSuccessLoad(String placementId) {
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType12.this);
            }
        }

        @Override
        public void onSplashAdFailToLoad(WindAdError error, String placementId) {
            if (listener != null) {
                // The code comes from the error's getter and the message from its message field.
                listener.onError(12, error.getErrorCode(), error.message);
            }
        }

        @Override
        public void onSplashAdShow(String placementId) {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onSplashAdClick(String placementId) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onSplashClosed(String placementId) {
            // Closing is reported as a dismiss; this listener passes no separate skip event.
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
