// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.video;

/**
 * A native express video ad shown as a full-height draw video.
 */
public interface DrawVideoAd extends NativeExpressVideoAd {
}
