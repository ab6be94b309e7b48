package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * The maker's own interstitial (adType 1, and adClass 5 and 6): its creative comes from the
 * server like the own splash's, and show(activity) lays it over the activity's content. The view
 * family's events reach the task as the interstitial's load, show, click and close.
 */
public class InterstitialAdapter1 extends BaseAdView implements InterstitialAd {

    public InterstitialAdapter1(Activity activity, AdConfig adConfig, AdHandle task) {
        super(activity, adConfig, new ViewHost(), new TaskEvents(task));
    }

    /**
     * The first show attaches the view host to the activity's content.
     */
    @Override
    public void show(Activity activity) {
        ViewHost host = (ViewHost) adParams;
        if (host.getTopView() == null) {
            host.setActivity(activity);
            host.attachTo(activity.findViewById(android.R.id.content), null);
        }
        show();
    }

    /**
     * The loaded ad is the adapter itself; a dismiss at the countdown's end is a close.
     */
    public static class TaskEvents implements AdEventListener {
        public final AdHandle task;

        public TaskEvents(AdHandle task) {
            this.task = task;
        }

        @Override
        public void onAdLoaded(SplashAd splashAd) {
            task.onAdLoaded((InterstitialAd) splashAd);
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }

        @Override
        public void onAdClicked() {
            task.onClick();
        }

        @Override
        public void onAdClosed() {
            task.onClose();
        }

        @Override
        public void onAdDismiss() {
            task.onClose();
        }

        @Override
        public void onAdShow() {
            task.onShow();
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onError(int type, int code, String message) {
            task.onError(type, code, message);
        }
    }
}
