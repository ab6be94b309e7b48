/*
 * Adapts an iQiyi splash ad to the host's splash flow. doLoad initialises the SDK and builds a
 * slot from codeId and the config's timeout. It then asks a new ad-native object for a splash ad.
 * On a load, the inner SplashListener keeps the ad, registers itself for the ad's interaction
 * events and passes the splash view to setView. It then forwards each event to the host listener,
 * with network number 13 on errors.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

/**
 * iQiyi splash: its view is taken at load and added by show().
 */
public class SplashAdapterType13 extends BaseSplashAdapter implements AdViewListener {
    public IQySplash splashAd;

    public SplashAdapterType13(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 13;
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public void doLoad() {
        // Initialised with appId and appName before each load.
        AdSdkInitializer.initIqiyiAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        // The config's timeout is narrowed to int for the slot; for example, 3000 stays 3000, and
        // any fraction is cut off.
        QyAdSlot slot = QyAdSlot.newQyAdSlot().codeId(adConfig.codeId).timeout((int) adConfig.timeout).build();
        // A fresh ad-native object is made from the activity on every load.
        QySdk.getAdClient().createAdNative(activity).loadSplashAd(slot, new SplashListener());
    }

    /**
     * The container is ignored; show() puts the ad's view into the content container.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }

    public class SplashListener implements IQYNative.SplashAdListener, IQySplash.IAdInteractionListener {
        /**
         * The SDK gives only a code, so the message is SDK_NO_AD_MATCH's.
         */
        @Override
        public void onError(int errorCode) {
            if (listener != null) {
                listener.onError(13, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        @Override
        public void onSplashAdLoad(IQySplash ad) {
            splashAd = ad;
            // Must be set on the loaded ad, or show, click, skip and time-over events would never
            // reach this listener.
            ad.setSplashInteractionListener(this);
            // Stored for show() to add to the content container; the view is taken now, at load
            // time.
            setView(ad.getSplashView());
            if (listener != null) {
                listener.onAdLoaded(SplashAdapterType13.this);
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
        public void onAdSkip() {
            if (listener != null) {
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            // The end of the countdown is reported as a dismiss, while onAdSkip reports a skip.
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
