/*
 * Adapts GroMore's full-screen interstitial to FullScreenAdBase. doLoad initialises the GroMore
 * SDK, builds a GMInterstitialFullAd for the ad unit id, and registers one FullListener as both
 * its load callback and its interaction listener. That listener passes the adapter itself to the
 * task on load, reports load failures with type 18, and forwards show, click and close. show and
 * destroy act only once doLoad has created the ad.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * GroMore's full-screen interstitial (adType 18 with adStyle 6); reports as ad type 18.
 */
public class FullScreenAdapter18 extends FullScreenAdBase {

    public GMInterstitialFullAd fullAd;

    public FullScreenAdapter18(Activity activity, AdConfig config, AdHandle loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public int getAdType() {
        return 18;
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initGromoreAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        fullAd = new GMInterstitialFullAd(activity, adConfig.adUnitId);
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder().setMuted(adConfig.muted).build();
        // One listener object serves both roles, and it is registered before loadAd, so it is in
        // place for every event the ad raises.
        FullListener fullListener = new FullListener();
        fullAd.setAdInterstitialListener(fullListener);
        fullAd.loadAd(adSlot, fullListener);
    }

    @Override
    public void destroy() {
        // fullAd stays null until the first doLoad, so destroy or show before any load does
        // nothing.
        if (fullAd != null) {
            fullAd.destroy();
        }
    }

    @Override
    public void show(Activity activity) {
        if (fullAd != null) {
            fullAd.showAd(activity);
        }
    }

    public class FullListener implements GMInterstitialAdLoadCallback, GMInterstitialAdListener {

        @Override
        public void onInterstitialLoad() {
            if (listener != null) {
                listener.onAdLoaded(FullScreenAdapter18.this);
            }
        }

        @Override
        public void onInterstitialLoadFail(AdError error) {
            if (listener != null) {
                // The error carries getAdType(), which is 18, together with GroMore's own code and
                // message.
                listener.onError(getAdType(), error.code, error.message);
            }
        }

        @Override
        public void onInterstitialShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onInterstitialAdClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onInterstitialClosed() {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
