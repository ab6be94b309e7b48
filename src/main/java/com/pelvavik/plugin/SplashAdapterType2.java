/*
 * Adapts a GDT splash ad to the host's splash flow in two steps. doLoad initialises the SDK,
 * builds the ad with posId and the timeout, then fetches it without showing. onAfterShow hands
 * over any download confirmation the host set, then shows the ad in the content container.
 * SplashListener turns load, no-ad, exposure, click and dismiss into host listener calls, with
 * network number 2 on errors.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash: fetched first, shown into the content container after show().
 */
public class SplashAdapterType2 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Set in doLoad before the fetch completes, so getAd is non-null from then on.
     */
    public SplashAD splashAD;

    public SplashAdapterType2(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public Object getAd() {
        return splashAD;
    }

    @Override
    public void doLoad() {
        // The activity is passed to the initialiser with appId.
        AdSdkInitializer.initGdtAd(activity, adConfig.appId);
        // The timeout is narrowed to int; for example, 3000 stays 3000.
        splashAD = new SplashAD(activity, adConfig.posId, new SplashListener(), (int) adConfig.timeout);
        // Fetches only, leaving the showing to onAfterShow.
        splashAD.fetchAdOnly();
    }

    /**
     * The host's download confirmation, if it set one, is handed to the SDK before the show.
     */
    @Override
    public void onAfterShow() {
        if (splashAD != null) {
            if (downloadConfirmListener != null) {
                // The host's listener is wrapped so the SDK can call it in its own listener type.
                splashAD.setDownloadConfirmListener(new DownloadConfirmWrapper(downloadConfirmListener));
            }
            splashAD.showAd(getContentContainer());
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

    public class SplashListener implements SplashADListener {
        @Override
        public void onADLoaded(long expireTimestamp) {
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType2.this);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            if (listener != null) {
                // The SDK's code and message are passed through unchanged.
                listener.onError(2, error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onADExposure() {
            if (listener != null) {
                // Exposure, not the load, is what counts as the show.
                listener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onADDismissed() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
