package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

/**
 * Base of the interstitial and full-screen loaders InterstitialLoader creates. Each hands itself
 * to its task's onAdLoaded, so the host shows and destroys the loader.
 */
public abstract class FullScreenAdBase extends AbstractAdLoader<AdHandle> implements InterstitialAd {

    public FullScreenAdBase(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);
    }

    /**
     * attemptCount counts the loads started.
     */
    @Override
    public void load() {
        attemptCount++;
        super.load();
    }

    /**
     * A show before any load starts one; that show itself finds no ad.
     */
    public void ensureLoaded() {
        if (attemptCount == 0) {
            load();
        }
    }
}
