package com.pelvavik.plugin;

import android.view.View;

import java.util.List;

/**
 * What NativeAdRequest reports: the loaded ads or an error, then each ad's show and click.
 */
public interface LoadedNativeAdListener {
    void onNativeAdLoad(List<LoadedNativeAd> ads);

    void onError(int code, String msg);

    void onAdShow(LoadedNativeAd ad);

    void onAdClick(LoadedNativeAd ad, View view);
}
