// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Video events of one express view. */
public interface NativeExpressMediaListener {
    void onVideoCached(NativeExpressADView view);

    void onVideoStart(NativeExpressADView view);

    void onVideoPause(NativeExpressADView view);

    void onVideoComplete(NativeExpressADView view);

    void onVideoError(NativeExpressADView view, AdError error);
}
