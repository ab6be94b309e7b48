// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.splash;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * The host's listener for a splash request.
 */
public interface SplashAd2Listener extends CommonListener {
    void onSplashAdLoad(SplashAd2 ad);

    void onAdReceive();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
