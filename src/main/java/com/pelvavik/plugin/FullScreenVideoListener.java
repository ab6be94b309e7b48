/*
 * Callbacks for a full-screen video ad, from load (with the ad instance) through ready, show,
 * completion, click, close and caching, on top of CommonListener.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

public interface FullScreenVideoListener extends CommonListener {

  void onVideoLoaded(FullScreenVideoAd adInstance);

  void onAdReady();

  void onAdShow();

  void onVideoComplete();

  void onAdClicked();

  void onAdClosed();

  void onFullScreenVideoCached();
}
