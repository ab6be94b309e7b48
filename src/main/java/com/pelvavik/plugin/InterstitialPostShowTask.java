package com.pelvavik.plugin;

/**
 * Runs shortly after one of the maker's own ads is shown, when its view is on screen, and reports
 * the show; no network does that for these ads.
 */
public class InterstitialPostShowTask implements Runnable {
    public final AdHostAware adView;

    public InterstitialPostShowTask(AdHostAware adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adView.listener != null) {
            adView.listener.onAdShow();
        }
    }
}
