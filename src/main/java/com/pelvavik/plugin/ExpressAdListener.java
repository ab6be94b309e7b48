package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;

/**
 * The host's express ad calls plus the close a dislike causes.
 */
public interface ExpressAdListener extends NativeExpressAdListener {
    void onAdClosed(NativeExpressAd ad);
}
