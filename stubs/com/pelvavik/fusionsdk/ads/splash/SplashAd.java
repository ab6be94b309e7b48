// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.splash;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;

/**
 * A loaded splash ad.
 */
public interface SplashAd {
    void setDownloadConfirmListener(DownloadAdConfirmListener listener);

    void destroy();
}
