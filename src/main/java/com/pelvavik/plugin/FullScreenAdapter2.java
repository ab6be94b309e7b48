package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * GDT's full-screen form of its interstitial (adStyle 6): the same ad and events, loaded and
 * shown full screen.
 */
public class FullScreenAdapter2 extends InterstitialAdLoader {

    public FullScreenAdapter2(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initGdtAd(activity, adConfig.appId);
        interstitialAd = new UnifiedInterstitialAD(activity, adConfig.posId, new InterstitialEventListener());
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void show(Activity activity) {
        interstitialAd.showFullScreenAD(activity);
    }
}
