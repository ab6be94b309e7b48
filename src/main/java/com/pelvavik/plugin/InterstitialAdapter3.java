/*
 * Loads a Pangle express interstitial and hands it to its task only after it renders. doLoad
 * initialises the Pangle SDK, builds an AdSlot from posId and the configured width and height, and
 * requests interaction express ads with one ExpressLoadListener. That listener keeps the first ad,
 * registers itself for interaction and download events, and renders the ad. A render success
 * reports the adapter as loaded, and load and render failures both go out as errors of type 3.
 * show and destroy act only on a stored ad, and finished downloads and installs are passed to
 * callback.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Pangle's plain interstitial (adType 3 without adStyle 6): an express ad that is rendered, then
 * handed to its task.
 */
public class InterstitialAdapter3 extends FullScreenAdBase {

    public TTNativeExpressAd ad;

    public InterstitialAdapter3(Activity activity, AdConfig config, AdHandle loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfig.posId)
                .setExpressViewAcceptedSize(adConfig.width, adConfig.height)
                .setSupportDeepLink(true).build();
        ttAdNative.loadInteractionExpressAd(adSlot, new ExpressLoadListener());
    }

    @Override
    public void show(Activity activity) {
        if (ad != null) {
            ad.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }

    public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener, TTAppDownloadListener {

        @Override
        public void onError(int code, String message) {
            if (listener != null) {
                listener.onError(3, code, message);
            }
        }

        /** The first ad is rendered; the task hears of it once the render succeeds. */
        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list is ignored: ad keeps its previous value and no event reaches
            // the task from this call.
            if (ads != null && !ads.isEmpty()) {
                ad = ads.get(0);
                ad.setExpressInteractionListener(this);
                ad.setDownloadListener(this);
                ad.render();
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (listener != null) {
                listener.onAdLoaded(InterstitialAdapter3.this);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // A render failure goes through onError, so the task sees it as a type-3 error. The
            // SDK hands over message before code here, so the arguments are swapped to fit
            // onError.
            onError(code, msg);
        }

        @Override
        public void onAdShow(View view, int type) {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdClicked(View view, int type) {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if (listener != null) {
                listener.onClose();
            }
        }

        /**
         * Idle and in-progress download states are not forwarded; only finished downloads and
         * installs reach callback.
         */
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
            // When callback is null the event is dropped.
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
