/*
 * Adapts a Klevin splash ad to the host's splash flow. doLoad initialises the SDK and requests an
 * ad for slotId, with the config's timeout as the wait time. On a load, SplashListener keeps the
 * ad and registers itself as the ad's listener. When onAfterShow later runs, the SDK's own show()
 * displays the ad. Events go to the host listener, with network number 17 on errors.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

/**
 * Klevin splash: loaded first; the SDK shows it itself once show() has run.
 */
public class SplashAdapterType17 extends BaseSplashAdapter implements AdViewListener {
    /**
     * Set only when the SDK reports a load, so showAd does nothing before then.
     */
    public SplashAd splashAd;

    public SplashAdapterType17(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 17;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    /**
     * slotId must parse as a long; otherwise load() reports the exception as an error.
     */
    @Override
    public void doLoad() {
        // Initialised from channelId before each load.
        AdSdkInitializer.initKlevinAd(activity.getApplicationContext(), adConfig.channelId);
        // The timeout is narrowed to int for the wait time; for example, 5000.0 becomes 5000.
        SplashAdRequest request = new SplashAdRequest.Builder().setPosId(Long.parseLong(adConfig.slotId))
                .setWaitTime((int) adConfig.timeout).build();
        // A static load call; the result arrives through SplashListener.
        SplashAd.load(request, new SplashListener());
    }

    @Override
    public void onAfterShow() {
        if (splashAd != null) {
            // The SDK shows the ad itself, so no container is passed.
            splashAd.show();
        }
    }

    /**
     * The container is ignored.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }

    public class SplashListener implements SplashAd.SplashAdLoadListener, SplashAd.SplashAdListener {
        @Override
        public void onAdLoadError(int code, String message) {
            if (listener != null) {
                listener.onError(17, code, message);
            }
        }

        @Override
        public void onAdLoaded(SplashAd ad) {
            splashAd = ad;
            // Registers this same object for the ad's show, click, close and skip events.
            ad.setListener(this);
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType17.this);
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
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
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdSkip() {
            if (listener != null) {
                listener.onAdSkip();
            }
        }
    }
}
