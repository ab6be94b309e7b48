/*
 * Loads one banner express ad through TTAdSdk, renders it and passes on its events. doLoad starts
 * the SDK, works out the slot size and requests a banner. ExpressLoadListener keeps the first
 * returned ad, attaches the interaction and download listeners, calls render() and binds the
 * dislike callback. Interaction events go to listener, cast to BannerLoader.Callback, and download
 * events go to adListener. getView, destroy and bindDislikeCallback all act on expressAd, which
 * stays null until a load succeeds.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 banner 模板广告
 */
public class BannerExpressAdAdapter extends BaseAdAdapter {
    /**
     * Assigned only in onNativeExpressAdLoad, so until a load succeeds getView returns null and
     * destroy and bindDislikeCallback do nothing.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Receives only the download-finished and installed events; it is separate from the listener
     * passed to the constructor.
     */
    public AdCallback adListener;

    public BannerExpressAdAdapter(Activity activity, AdConfig adConfig, AdListenerHolder adListenerHolder, AdCallback2 listener) {
        super(activity, adConfig, adListenerHolder, listener);
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Once the user picks a dislike reason, the ad view is removed from its parent and a dismissal
     * is reported. Every throwable, from binding or from the handler, is swallowed.
     */
    public final void bindDislikeCallback() {
        try {
            if (expressAd != null) {
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    // The two-argument overload passes enforce as true, so both overloads remove
                    // the view and notify the listener.
                    public void onSelected(int position, String value) {
                        onSelected(position, value, true);
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        try {
                            // getView() is read when the reason is selected, so it removes
                            // whatever express view expressAd holds at that moment.
                            ViewHelper.removeView(getView());
                            if (listener != null) {
                                ((BannerLoader.Callback) listener).onDismiss();
                            }
                        } catch (Throwable t) {
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    @Override
    public View getView() {
        if (expressAd != null) {
            return expressAd.getExpressAdView();
        } else {
            return null;
        }
    }

    @Override
    public void doLoad() {
        // The SDK is started with the channel and app ids before createAdNative is called, so the
        // ad manager is set up before it is used.
        AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.channelId, adConfig.appId);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // A missing or non-positive width falls back to the screen width in dp, widthPixels /
        // density; for example, 1080 px at density 3.0 gives 360.
        float expressWidth = adConfig.expressWidth;
        if (!(expressWidth > 0)) {
            expressWidth = displayMetrics.widthPixels / displayMetrics.density;
        }

        float expressHeight = adConfig.expressHeight;
        // The negated comparison also catches NaN, so a negative, zero or NaN height is sent as 0.
        if (!(expressHeight > 0)) {
            expressHeight = 0;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(adConfig.imageWidth, adConfig.imageHeight)
                .build();
        // The result comes back later through ExpressLoadListener; nothing is stored until then.
        ttAdNative.loadBannerExpressAd(adSlot, new ExpressLoadListener());

    }

    /**
     * 请求广告的回调
     */
    public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        @Override
        public void onError(int code, String message) {
            // Error type 3 is used for every error this adapter reports.
            if (listener != null)
                listener.onError(3, code, message);

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty result is reported with code -1001001001, and expressAd keeps its
            // previous value.
            if (ads == null || ads.isEmpty()) {
                if (listener != null) {
                    listener.onError(3, -1001001001, "ads is empty");
                }
                return;
            }
            // Only the first ad is kept, even if the SDK returns more than one.
            expressAd = ads.get(0);
            //事件回调
            expressAd.setExpressInteractionListener(new ExpressInteractionListener());
            //下载监听
            expressAd.setDownloadListener(new DownloadListener());
            //调用render()
            expressAd.render();
            //绑定dislike
            bindDislikeCallback();
        }
    }

    public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
            // listener must be a BannerLoader.Callback; any other type makes this cast throw
            // ClassCastException.
            if (listener != null)
                ((BannerLoader.Callback) listener).onClick(view);
        }

        @Override
        public void onAdShow(View view, int type) {
            if (listener != null)
                ((BannerLoader.Callback) listener).onShow();
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // The SDK message is prefixed with "render fail " and sent as a type-3 error.
            if (listener != null)
                listener.onError(3, code, "render fail " + message);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Success goes to the base class, while failures go straight to the listener as errors.
            BannerExpressAdAdapter.this.notifyRenderSuccess();

        }

        @Override
        public void onAdDismiss() {
            if (listener != null)
                ((BannerLoader.Callback) listener).onDismiss();
        }
    }

    /**
     * 下载广告事件回调函数
     */
    public class DownloadListener implements TTAppDownloadListener {

        /**
         * Progress, pause and failure events are ignored; only finished and installed are passed
         * on.
         */
        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
                appName) {

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
                appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // Download events go to adListener, not listener, and are dropped when it is unset.
            if (adListener != null)
                adListener.onDownloadFinished(totalBytes, fileName, appName);

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (adListener != null)
                adListener.onInstalled(fileName, appName);
        }
    }
}
