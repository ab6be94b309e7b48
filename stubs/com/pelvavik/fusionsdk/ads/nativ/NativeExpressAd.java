// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

/**
 * An express (plug-in rendered) ad: render it, then show its view.
 */
public interface NativeExpressAd {
    void render();

    View getNativeExpressView();

    void destroy();
}
