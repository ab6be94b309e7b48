/*
 * Exposes the feed express loader as a banner AdViewListener; showAd ignores the given container
 * and calls the inherited show().
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd2 extends FeedExpressAdLoader implements AdViewListener {
    
    public BannerAd2(Activity activity, AdConfig config, AdParams params,
            AdEventListener listener) {
        super(activity, config, params, listener);
    }

    @Override
    public void showAd(ViewGroup container) {
        show();
    }

}
