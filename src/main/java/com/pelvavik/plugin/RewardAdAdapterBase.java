package com.pelvavik.plugin;

import android.app.Activity;

/**
 * Base of the reward video adapters: load() loads, showAd(activity) shows the loaded video, and
 * the adapter reports its shows and finishes itself.
 */
public abstract class RewardAdAdapterBase extends AbstractAdLoader<AdInstance> {

    public RewardAdAdapterBase(Activity activity, AdConfig adConfig, AdInstance listener) {
        super(activity, adConfig, listener);
    }

    /**
     * Sets the callback that receives download finish and install events.
     */
    public void setAdListener(AdCallback callback) {
        this.callback = callback;
    }

    public abstract void showAd(Activity activity);

    /**
     * Reports a show of the video (event 2000).
     */
    public void reportShow() {
        PluginHelper.trackEvent(activity, 2000, adConfig);
    }

    /**
     * Reports that the video was finished: clicked, completed or verified (event 6000).
     */
    public void onFinished() {
        PluginHelper.trackEvent(activity, 6000, adConfig);
    }
}
