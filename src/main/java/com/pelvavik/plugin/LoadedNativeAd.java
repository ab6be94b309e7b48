package com.pelvavik.plugin;

/**
 * One of the maker's own native ads as NativeAdRequest loaded it.
 */
public interface LoadedNativeAd {
}
