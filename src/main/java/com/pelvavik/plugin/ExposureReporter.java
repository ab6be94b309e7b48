package com.pelvavik.plugin;

import android.content.Context;

/**
 * Reports that an ad's view was exposed on screen.
 */
public class ExposureReporter {
    /**
     * items holds the activity, the ad's config, the top and bottom views and the content
     * container; action 1 is the first exposure, tracked as event 2001.
     */
    public void report(int type, int action, Object[] items) {
        PluginHelper.trackEvent((Context) items[0], 2000 + action, (AdConfig) items[1]);
    }
}
