// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.video;

import android.view.View;

/**
 * A loaded native express video ad: render it, then add its view.
 */
public interface NativeExpressVideoAd {
    void render();

    View getExpressAdView();

    void destroy();
}
