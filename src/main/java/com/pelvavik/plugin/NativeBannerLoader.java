/*
 * Loads express banner ads from TTAdSdk for one ad config and wraps each as a BannerExpressAd that
 * the host can render and show. doLoad initialises the SDK, builds the slot from the config and
 * starts the load with this loader as listener; the SDK then calls onError or
 * onNativeExpressAdLoad. Each wrapper registers itself on its ad, so render, show, click and
 * dismiss events reach the ExpressAdListener, while download finish and install reach the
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
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * FeedExpressAdLoader's Pangle sub-loader (sdkType 3): loads Pangle express banners and hands them
 * on as host express ads; download finish and install go to the callback.
 */
public class NativeBannerLoader extends AbstractAdLoader<ExpressAdListener> implements TTAdNative.NativeExpressAdListener {

    public NativeBannerLoader(Activity activity, AdConfig adConfig, AdRequestParams requestParams, ExpressAdListener listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public int getType() {
        // 3 is this loader's type; onError passes the same 3 as the failing source.
        return 3;
    }

    @Override
    public void doLoad() {
        // Runs the SDK initialiser with the config's app id and name before every load, ahead of
        // createAdNative.
        AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        // The ad count is clamped to 1..3 (adCount 5 asks for 3, adCount 0 for 1), and the
        // accepted express size comes from the config's expressWidth and expressHeight.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setAdCount(PluginHelper.getClampedAdCount(adConfig))
                .setExpressViewAcceptedSize(adConfig.expressWidth, adConfig.expressHeight)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's code and message pass through unchanged, tagged with type 3.
        listener.onError(3, code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        List<NativeExpressAd> list = new ArrayList<>();
        // Every returned ad is wrapped, so the host gets one BannerExpressAd per ad in the SDK's
        // order; an empty result is handed on as an empty list.
        for (TTNativeExpressAd ad : ads) {
            list.add(new BannerExpressAd(ad));
        }
        listener.onNativeExpressAdLoad(list);
    }

    /**
     * One Pangle express ad as a host express ad; it relays the ad's events.
     */
    public class BannerExpressAd implements NativeExpressAd, TTNativeExpressAd.AdInteractionListener,
            TTAppDownloadListener {
        public final TTNativeExpressAd ad;

        public BannerExpressAd(TTNativeExpressAd ad) {
            this.ad = ad;
            // Registering this wrapper as both interaction and download listener is what routes
            // the ad's events to the host; without it render, show and click would go unreported.
            ad.setExpressInteractionListener(this);
            ad.setDownloadListener(this);
        }

        @Override
        public void render() {
            // The render result comes back through onRenderSuccess or onRenderFail below.
            ad.render();
        }

        @Override
        public View getNativeExpressView() {
            return ad.getExpressAdView();
        }

        @Override
        public void destroy() {
            ad.destroy();
        }

        @Override
        public void onAdClicked(View view, int type) {
            // The SDK's type argument is dropped; only the wrapper and the view reach the
            // listener.
            listener.onAdClicked(this, view);
        }

        @Override
        public void onAdShow(View view, int type) {
            listener.onAdShow(this);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            listener.onRenderFail(this);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            listener.onRenderSuccess(this);
        }

        @Override
        public void onAdDismiss() {
            listener.onAdClosed(this);
        }

        /**
         * Idle and download progress states are not passed on; only finish and install reach the
         * callback.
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
            // The callback may be null, in which case download events are dropped.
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
