/*
 * Loads a GroMore splash ad and reports its load and display events to the event listener. doLoad
 * initializes the SDK, creates the ad with the slot id, attaches the display listener and then
 * requests the ad. Showing happens later in onAfterShow, which draws the ad into the content
 * container. destroy calls the base destroy first and then destroys the ad.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GmSplashLoader extends BaseSplashAdapter {

    /**
     * Created in doLoad and returned by getAd; it is null until doLoad runs, which is why
     * onAfterShow and destroy check it.
     */
    public GMSplashAd splashAd;

    public GmSplashLoader(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public void onAfterShow() {
        try{
            // Any exception from fetching the container or showing the ad is swallowed, so a
            // failed show produces no callback from here.
            ViewGroup container = getContentContainer();
            if(null != splashAd){
                splashAd.showAd(container);
            }
        }catch (Exception ignored){}
    }

    @Override
    public void destroy() {
        super.destroy();
        if(null != splashAd){
            splashAd.destroy();
        }
    }

    @Override
    public void doLoad() {
        Context context = activity.getApplicationContext();
        AdSdkInitializer.initGromoreAd(context, adConfig.channelId, adConfig.appKey);
        splashAd = new GMSplashAd(activity, adConfig.slotId);
        // Attached before loadAd, so the display listener is in place for the whole life of the
        // ad.
        splashAd.setAdSplashListener(new SplashAdListener());
        // Size, mute and timeout come from the config, with the timeout narrowed to int; the
        // button and download types are fixed at 1.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(adConfig.width, adConfig.height)
                .setTimeOut((int)adConfig.timeout)
                .setMuted(adConfig.muted)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        splashAd.loadAd(adSlot, null, new SplashLoadCallback());
    }

    @Override
    public int getAdType() {
        return 18;
    }

    public class SplashLoadCallback implements GMSplashAdLoadCallback{

        @Override
        public void onSplashAdLoadSuccess() {
            if (eventListener != null) {
                eventListener.onAdLoaded(GmSplashLoader.this);
            }
        }

        @Override
        public void onSplashAdLoadFail(@NonNull AdError adError) {
            int errorCode = adError.code;
            String errorMessage = adError.message;
            if (eventListener != null) {
                eventListener.onError(getAdType(), errorCode, errorMessage);
            }
        }

        /**
         * A timeout has no SDK error object, so it is reported with the plugin's
         * SDK_REQUEST_TIME_OUT code and a fixed message.
         */
        @Override
        public void onAdLoadTimeout() {
            if (eventListener != null) {
                eventListener.onError(getAdType(), AdErrorCode.SDK_REQUEST_TIME_OUT.code, "time out");
            }
        }
    }

    public class SplashAdListener implements GMSplashAdListener{

        @Override
        public void onAdShow() {
            if (eventListener != null) {
                eventListener.onAdShow();
            }
        }

        @Override
        public void onAdShowFail(@NonNull AdError adError) {
            // Load and show failures both go to onError with the same ad type, so the listener can
            // tell them apart only by code and message.
            int errorCode = adError.code;
            String errorMessage = adError.message;
            if (eventListener != null) {
                eventListener.onError(getAdType(), errorCode, errorMessage);
            }
        }

        @Override
        public void onAdClicked() {
            if (eventListener != null) {
                eventListener.onAdClicked();
            }
        }

        @Override
        public void onAdDismiss() {
            if (eventListener != null) {
                eventListener.onAdDismiss();
            }
        }

        @Override
        public void onAdSkip() {
            if (eventListener != null) {
                eventListener.onAdSkip();
            }
        }
    }
}
