// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.splash;

import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;

/**
 * The splash the host receives: fetch it, show it in a container, or both at once.
 */
public interface SplashAd2 {
    void fetchAd();

    void showAd(ViewGroup container);

    void fetchAndShowAd(ViewGroup container);

    void setDownloadConfirmListener(DownloadAdConfirmListener listener);

    void destroy();
}
