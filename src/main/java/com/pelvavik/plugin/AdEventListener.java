package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * What every splash-family adapter reports to: load, countdown, show, click, skip, dismiss, close
 * and errors.
 */
public interface AdEventListener extends CommonListener {
    void onAdLoaded(SplashAd splashAd);

    void onADTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed();

    void onAdDismiss();

    void onAdShow();

    void onAdSkip();
}
