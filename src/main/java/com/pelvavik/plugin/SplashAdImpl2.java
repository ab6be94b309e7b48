/*
 * Loads one splash ad through TTAdSdk and relays its events to the splash listener. doLoad
 * initializes the SDK with the config's app id, builds an AdSlot sized from the config, and
 * requests the ad with the config's timeout. SplashLoadListener stores the result, attaches the
 * interaction and download adapters and sets the view before reporting the load. Errors and SDK
 * timeouts are reported with origin 3. Skip becomes onAdSkip and time-over becomes onAdDismiss,
 * while download finished and installed events go to callback.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告。
 */
public class SplashAdImpl2 extends BaseSplashAdapter {
    /**
     * Set when the load succeeds and returned by getAd; null until then.
     */
    public TTSplashAd ttSplashAd;

    public SplashAdImpl2(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public Object getAd() {
        return ttSplashAd;
    }

    @Override
    public void doLoad() {
        Context context = activity.getApplicationContext();
        // Initialization is requested on every load, using the application context.
        AdSdkInitializer.initTouTiaoAd(context, adConfig.appId, adConfig.appName);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true);
        int width = adConfig.width;
        int height = adConfig.height;
        // The same width and height are offered for both image and express rendering.
        builder.setImageAcceptedSize(width, height);
        builder.setExpressViewAcceptedSize(width, height);

        AdSlot adSlot = builder.build();

        // The timeout is cast to int; if the SDK's own timeout expires, onTimeout reports it.
        ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(), (int) adConfig.timeout);
    }

    public class SplashLoadListener implements TTAdNative.SplashAdListener {
        @Override
        public void onError(int code, String message) {
            if (splashListener != null) {
                splashListener.onError(3, code, message);
            }
        }

        @Override
        public void onTimeout() {
            if (splashListener != null) {
                // The SDK's timeout uses code -1005001001, distinct from the loader's own
                // -2006002.
                splashListener.onError(3, -1005001001, "timeout");
            }
        }

        @Override
        public void onSplashAdLoad(TTSplashAd splashAd) {
            ttSplashAd = splashAd;

            // Listeners and view are set before onAdLoaded, so the listener is told only after the
            // ad is wired up.
            ttSplashAd.setSplashInteractionListener(new InteractionListenerAdapter());
            ttSplashAd.setDownloadListener(new DownloadListenerAdapter());
            setView(ttSplashAd != null ? ttSplashAd.getSplashView() : null);

            if (splashListener != null) {
                splashListener.onAdLoaded(SplashAdImpl2.this);
            }
        }
    }

    public class InteractionListenerAdapter implements TTSplashAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
            if (splashListener != null) {
                splashListener.onAdClicked();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            if (splashListener != null) {
                splashListener.onAdShow();
            }
        }

        @Override
        public void onAdSkip() {
            if (splashListener != null) {
                splashListener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            // The countdown ending is reported as a dismissal, which SplashAdCallback treats as a
            // close unless scheduleSplashTimeout takes it.
            if (splashListener != null) {
                splashListener.onAdDismiss();
            }
        }
    }

    /**
     * Only finished and installed events are forwarded; idle, active, paused and failed are
     * dropped.
     */
    public class DownloadListenerAdapter implements TTAppDownloadListener {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // These go to callback rather than splashListener, so they arrive only when a callback
            // was set.
            if (callback != null) {
                callback.onDownloadFinished(totalBytes, fileName, appName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (callback != null) {
                callback.onInstalled(fileName, appName);
            }
        }
    }
}
