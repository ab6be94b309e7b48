// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.interstitial;

import android.app.Activity;

/**
 * An interstitial the plug-in delivered: the host shows it and destroys it when done.
 */
public interface InterstitialAd {
    void show(Activity activity);

    void destroy();
}
