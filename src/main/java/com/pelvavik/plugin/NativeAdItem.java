package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

/**
 * A host NativeAd whose download progress and status the loader updates.
 */
public interface NativeAdItem extends NativeAd {
    void setProgress(int progress);

    void setDownloadStatus(int status);
}
