/*
 * Adapts Pangle's express draw-feed loading to the host's video ad interface. doLoad builds an
 * AdSlot from the loader's adConfig and asks the SDK for ads, then turns the SDK's error or ad
 * list into listener calls tagged with type 3. Each loaded TTNativeExpressAd is wrapped in an
 * ExpressVideoAd, which in its constructor registers itself as the ad's interaction, video and
 * download listener. After that the wrapper forwards clicks, shows, render success and video
 * progress to listener, and finished downloads and installs to callback. The host calls render,
 * view access and teardown on the wrapper, which passes them to the wrapped ad.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads Pangle draw express video ads (sdkType 3) and hands them to the request as host ads.
 * Download and install events go to the loader's AdCallback.
 */
public class VideoExpressLoader extends AbstractAdLoader<NativeVideoExpressLoader.VideoAdRequest> {

    /**
     * Passes everything to AbstractAdLoader; the activity, adConfig, listener and callback fields
     * read below are inherited from it.
     */
    public VideoExpressLoader(Activity activity, AdConfig spec, NativeVideoExpressLoader.VideoAdRequest request) {
        super(activity, spec, request);
    }

    @Override
    public int getType() {
        // doLoad passes the same literal 3 to listener.onError, so the two must change together.
        return 3;
    }

    @Override
    public void doLoad() {
        // Builds the slot from adConfig: codeId selects the placement, the express width and
        // height are the size the views are to fit, and adCount is how many ads one request asks
        // for. Deep links are always allowed.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adConfig.expressWidth, adConfig.expressHeight)
                .setAdCount(adConfig.adCount)
                .build();
        // A new TTAdNative is created from the activity on each load. The load is asynchronous, so
        // doLoad returns before either listener method runs.
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The host gets this loader's type 3 together with the SDK's own code and message,
                // unchanged.
                listener.onError(3, code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Each returned ad gets its own wrapper, in the SDK's order. An empty list still
                // yields one onAdsLoaded call, with an empty list.
                List<NativeExpressVideoAd> list = new ArrayList<>();
                for (TTNativeExpressAd ad : ads) {
                    list.add(new ExpressVideoAd(ad));
                }
                listener.onAdsLoaded(list);
            }
        });
    }

    /**
     * One Pangle express ad as a host ad; its events go to the request.
     */
    public class ExpressVideoAd implements NativeExpressVideoAd, TTNativeExpressAd.AdInteractionListener,
            TTNativeExpressAd.ExpressVideoAdListener, TTAppDownloadListener {
        /**
         * render, getExpressAdView and destroy are forwarded to this ad.
         */
        public final TTNativeExpressAd ad;

        public ExpressVideoAd(TTNativeExpressAd ad) {
            this.ad = ad;
            // Registering the wrapper as all three listeners is what routes the ad's events into
            // the methods below. It happens before the host can hold the wrapper, so no render
            // call can come earlier.
            ad.setExpressInteractionListener(this);
            ad.setVideoAdListener(this);
            ad.setDownloadListener(this);
        }

        @Override
        public void render() {
            ad.render();
        }

        @Override
        public View getExpressAdView() {
            return ad.getExpressAdView();
        }

        @Override
        public void destroy() {
            ad.destroy();
        }

        @Override
        public void onAdClicked(View view, int type) {
            // The SDK's type argument is dropped; the host sees only the wrapper and the clicked
            // view.
            listener.onAdClicked(this, view);
        }

        @Override
        public void onAdShow(View view, int type) {
            listener.onAdShown(this);
        }

        /** The host listener has no render failure call. */
        @Override
        public void onRenderFail(View view, String msg, int code) {
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            listener.onRenderSuccess(this);
        }

        @Override
        public void onAdDismiss() {
        }

        @Override
        public void onVideoLoad() {
            listener.onVideoLoad(this);
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // The SDK's extra code becomes the message string; for example, extraCode 12 reaches
            // the host as "12".
            listener.onVideoError(this, errorCode, String.valueOf(extraCode));
        }

        @Override
        public void onVideoAdStartPlay() {
            listener.onVideoStart(this);
        }

        @Override
        public void onVideoAdPaused() {
            listener.onVideoPaused(this);
        }

        @Override
        public void onVideoAdContinuePlay() {
            listener.onVideoContinue(this);
        }

        @Override
        public void onVideoAdComplete() {
            listener.onVideoComplete(this);
        }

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
            // callback may be unset. The null check lets a download finish without a registered
            // callback without throwing.
            if (callback != null) {
                callback.onDownloadFinished(totalBytes, fileName, appName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            // Same guard as onDownloadFinished: installs are reported only when callback is set.
            if (callback != null) {
                callback.onInstalled(fileName, appName);
            }
        }
    }
}
