/*
 * Loads and shows a WindInterstitialAd. doLoad first tries the constructor-and-loadAd path and
 * sets adMode 2. If that throws, it takes a shared instance through reflection, calls a reflective
 * loadAd and sets adMode 1. show picks its call path from adMode. InterstitialListener reports
 * events to listener with ad type 12.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

public class InterstitialAdAdapter extends FullScreenAdBase {
    public WindInterstitialAdRequest adRequest;
    public WindInterstitialAd interstitialAd;
    /**
     * 0 means no load was started, 2 means the instance path and 1 means the reflective
     * shared-instance path; show does nothing in mode 0.
     */
    public int adMode=0;

    public InterstitialAdAdapter(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }


    @Override
    public void doLoad() {

        String mediaId = adConfig.channelId;
        String posId = adConfig.codeId;
        // Loading runs only when channelId contains a comma; otherwise doLoad returns with adMode
        // unchanged. A null channelId throws NullPointerException here.
        if (mediaId.contains(",")) {
            AdSdkInitializer.initWindAd(activity.getApplicationContext(), mediaId);
            adRequest = new WindInterstitialAdRequest(posId, adConfig.userId, null);

            try {

                interstitialAd = new WindInterstitialAd(activity, adRequest);
                interstitialAd.setWindInterstitialAdListener(new InterstitialListener());
                interstitialAd.loadAd();
                // Set after loadAd returns, so any exception above skips this line and falls
                // through to the reflective path.
                adMode = 2;
            } catch (Exception e) {
                e.printStackTrace();
                WindInterstitialAd temp = null;
                try {
                    // If the method is missing or the call fails, temp stays null and the fallback
                    // load is skipped.
                    temp = (WindInterstitialAd) WindInterstitialAd.class.getDeclaredMethod("sharedInstance").invoke(null);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // This replaces any instance the constructor path had already assigned before it
                // threw.
                interstitialAd = temp;

                if (interstitialAd != null) {
                    interstitialAd.setWindInterstitialAdListener(new InterstitialListener());
                    try {
                        // Invokes loadAd(Activity, WindInterstitialAdRequest) on the shared
                        // instance with the same request.
                        WindInterstitialAd.class.getDeclaredMethod("loadAd", Activity.class, WindInterstitialAdRequest.class).invoke(interstitialAd, activity, adRequest);
                        // Mode 1 is set only when the reflective loadAd did not throw.
                        adMode = 1;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

        }
    }


    public void show(Activity activity) {
        try {


            // Mode 2 shows only when isReady() is true; mode 1 shows without that check.
            // Exceptions are printed and swallowed.
            if (adMode == 2) {
                if (interstitialAd != null && adRequest != null) {
                    if (interstitialAd.isReady()) {
                        interstitialAd.show(activity, null);
                    }
                }
            } else if (adMode == 1) {
                if (interstitialAd != null && adRequest != null) {
                    interstitialAd.show(activity, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class InterstitialListener implements WindInterstitialAdListener {
        @Override
        public void onInterstitialAdClicked(String placementId) {
            if (listener != null)
                listener.onClick();
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            if (listener != null)
                listener.onClose();
        }

        @Override
        public void onInterstitialAdLoadError(WindAdError error, String placementId) {
            // The SDK error code is passed on, with the placement id in place of a message.
            if (listener != null)
                listener.onError(12, error.getErrorCode(), placementId);
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            if (listener != null)
                listener.onAdLoaded(InterstitialAdAdapter.this);
        }

        @Override
        public void onInterstitialAdPlayError(WindAdError error, String placementId) {
            if (listener != null)
                listener.onError(12, error.getErrorCode(), placementId);
        }

        @Override
        public void onInterstitialAdPlayStart(String placementId) {
            if (listener != null)
                listener.onShow();
        }

        /**
         * Play-end and both preload callbacks are ignored.
         */
        @Override
        public void onInterstitialAdPlayEnd(String placementId) {

        }

        @Override
        public void onInterstitialAdPreLoadFail(String placementId) {

        }

        @Override
        public void onInterstitialAdPreLoadSuccess(String placementId) {

        }
    }
}
