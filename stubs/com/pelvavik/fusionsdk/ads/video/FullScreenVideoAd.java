// Stand-in for the host SDK (com.pelvavik.fusionsdk), which loads this plug-in and is absent here.
package com.pelvavik.fusionsdk.ads.video;

/**
 * A full-screen video ad handed to the host.
 */
public interface FullScreenVideoAd {
}
