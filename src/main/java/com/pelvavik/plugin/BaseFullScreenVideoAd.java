/*
 * Joins AbstractAdLoader, typed to a FullScreenVideoListener, with the FullScreenVideoAd
 * interface; the constructor only passes its arguments up.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

/**
 * 全屏视频封装。
 */
public abstract class BaseFullScreenVideoAd
        extends AbstractAdLoader<FullScreenVideoListener>
        implements FullScreenVideoAd {

    public BaseFullScreenVideoAd(Activity activity, AdConfig adData, FullScreenVideoListener listener) {
        super(activity, adData, listener);
    }
}
