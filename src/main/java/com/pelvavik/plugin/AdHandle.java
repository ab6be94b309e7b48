package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;

/**
 * What an interstitial loader reports to the task that started it: the loaded ad, its show,
 * click and close, and errors.
 */
public interface AdHandle extends CommonListener {
    void onAdLoaded(InterstitialAd ad);

    void onShow();

    void onClick();

    void onClose();
}
