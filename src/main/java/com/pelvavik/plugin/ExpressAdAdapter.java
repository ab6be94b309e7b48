/*
 * Loads through the splash loader and, on showAd, shows the ad only once one exists. The container
 * argument is ignored.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

public class ExpressAdAdapter extends GmSplashLoader implements AdViewListener {
    public ExpressAdAdapter(Activity activity, AdConfig adConfig, AdParams adParams,
            AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        if (getAd() != null) {
            show();
        }
    }

}
