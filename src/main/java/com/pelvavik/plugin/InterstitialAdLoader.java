/*
 * Loads and shows an interstitial through UnifiedInterstitialAD from the com.qq.e ad SDK. doLoad
 * initializes that SDK with adConfig.appId, creates the ad for adConfig.posId and starts loading.
 * The inner listener turns SDK events into calls on the shared listener. show() and destroy() act
 * on the ad that doLoad creates, so doLoad must run first.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdLoader extends FullScreenAdBase {

    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdLoader(Activity activity, AdConfig adConfig, AdHandle callbackHandle) {
        super(activity, adConfig, callbackHandle);
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initGdtAd(activity,adConfig.appId);

        interstitialAd = new UnifiedInterstitialAD(activity,adConfig.posId,new InterstitialEventListener());
        interstitialAd.loadAD();

    }

    @Override
    public void show(Activity activity) {
        interstitialAd.show();
    }

    /**
     * The 2 returned here is also the type passed with every onError from the inner listener, and
     * it is the type load() reports when doLoad throws.
     */
    @Override
    public int getType() {
        return 2;
    }

    public class InterstitialEventListener implements UnifiedInterstitialADListener {

        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onADClosed() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onADExposure() {
            if (listener != null) {
                listener.onShow();
            }
        }

        /**
         * Receiving the ad counts as loaded; render success and video caching are not reported.
         */
        @Override
        public void onADReceive() {
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdLoader.this);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            if (listener != null) {
                listener.onError(2,adError.getErrorCode(),adError.getErrorMsg());
            }
        }

        @Override
        public void onRenderFail() {
            if (listener != null) {
                listener.onError(2,-1,"render fail");
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onVideoCached() {
        }
    }
}
