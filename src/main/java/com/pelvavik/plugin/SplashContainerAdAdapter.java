/*
 * Splash adapter that ignores the container it is given and shows through the inherited show()
 * only when getAd() is non-null.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashContainerAdAdapter extends SplashAdImpl2 implements AdViewListener {
    public SplashContainerAdAdapter(final Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }


    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }


}
