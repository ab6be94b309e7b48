package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;

/**
 * Receives the native ads a loader delivers and their show and click events.
 */
public interface NativeAdListener extends CommonListener {
    void onNativeAdLoad(List<NativeAd> ads);

    void onNativeAdShow(NativeAd ad);

    void onNativeAdClicked(NativeAd ad, View view);
}
