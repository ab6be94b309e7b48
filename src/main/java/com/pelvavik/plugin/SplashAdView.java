/*
 * A splash ad view whose setup is all done by BaseAdView. showAd calls show only when getAdData
 * returns data, and otherwise does nothing.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdView extends BaseAdView implements AdViewListener {
    public SplashAdView(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public void showAd(ViewGroup container) {
        if (getAdData() != null) {
            show();
        }
    }
}
