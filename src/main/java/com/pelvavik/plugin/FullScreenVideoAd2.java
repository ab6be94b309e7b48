/*
 * Loads and shows a full-screen video ad through the ad SDK and relays its events to the inherited
 * listener. doLoad initialises the SDK, builds a slot and requests the ad. FullScreenLoadListener
 * keeps the result in ad, attaches the interaction and download listeners, then reports it loaded.
 * show plays the stored ad, so it does nothing until that load callback has run. Download progress
 * stays silent; only finished and installed downloads reach the inherited callback.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAd2 extends FullScreenAdBase {

    public TTFullScreenVideoAd ad;

    public FullScreenVideoAd2(Activity activity, AdConfig config, AdHandle loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public void doLoad() {
        try {
            AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.appId, adConfig.appKey);
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
            // Size falls back in two steps: a config value of zero or below is replaced by the
            // screen size in dp, and if that is still not positive, by 500; for example, width 0
            // with a screen lookup giving 0 ends at 500.
            float expressViewWidth = adConfig.width;
            float expressViewHeight = adConfig.height;
            if (expressViewWidth <= 0) {
                expressViewWidth = DeviceInfoUtil.toDp(activity, DeviceInfoUtil.getScreenWidth(activity));
            }
            if (expressViewHeight <= 0) {
                expressViewHeight = DeviceInfoUtil.toDp(activity, DeviceInfoUtil.getScreenHeight(activity));
            }
            if(expressViewWidth <= 0){
                expressViewWidth = 500f;
            }
            if(expressViewHeight <= 0){
                expressViewHeight = 500f;
            }
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfig.posId)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setSupportDeepLink(true).setOrientation(adConfig.orientation).build();
            // Any throwable raised while setting up is caught here, so this method itself never
            // reports an error to the listener.
            ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener());
        }catch (Throwable throwable){

        }
    }

    @Override
    public void show(Activity activity) {
        ensureLoaded();
        if (ad != null) {
            ad.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public int getAdType() {
        // This is the same type code that FullScreenLoadListener passes to onError.
        return 3;
    }


public class DownloadListener implements TTAppDownloadListener {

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

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Video completion and skipping are not forwarded; only show, bar click and close reach the
     * listener.
     */
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}

public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(3, code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
        // A null ad is dropped without any load or error report. The listeners are attached before
        // onAdLoaded, so a show started from that callback already routes its events.
        if (videoAd != null) {
            ad = videoAd;
            ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener());
            ad.setDownloadListener(new DownloadListener());
            if (listener != null) {
                listener.onAdLoaded(FullScreenVideoAd2.this);
            }
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
    }

    @Override
    public void onFullScreenVideoCached() {

    }
}

}
