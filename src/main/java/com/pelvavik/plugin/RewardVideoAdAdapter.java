/*
 * Loads a reward video through TTAdSdk and passes its events to listener, with ad type 3. doLoad
 * builds the slot and requests the ad. RewardLoadListener stores the ad, attaches the interaction
 * and download listeners and reports the load. RewardInteractionListener reports show, click,
 * completion and reward results, calling onFinished after click, completion and each reward check.
 * Download-finished and installed events go to callback.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoAdAdapter extends RewardAdAdapterBase {
    /**
     * Stays null until onRewardVideoAdLoad runs.
     */
    public TTRewardVideoAd rewardVideoAd;

    public RewardVideoAdAdapter(Activity activity, final AdConfig adConfig, AdInstance listener) {
        super(activity, adConfig, listener);
    }

    public RewardVideoAdAdapter(Activity activity, final AdConfig adConfig, AdInstance listener, AdCallback adListener) {
        super(activity, adConfig, listener);
        // Sets the inherited callback field used by DownloadListener; the three-argument
        // constructor leaves it to setAdListener.
        callback = adListener;
    }

    @Override
    public void setAdListener(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载广告
     */
    @Override
    public void doLoad() {
        AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.channelId, adConfig.appId);
        // An application context is used for the loader, not the activity.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        // The user id starts empty and is replaced below only when adConfig.userId is non-empty.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adConfig.imageWidth, adConfig.imageHeight)
                .setUserID("")
                .setOrientation(adConfig.orientation);
        // A 500x500 express size is set for every code id except this one literal, which gets no
        // express size.
        if (!"901121365".equals(adConfig.codeId)) {
            adSlotBuilder.setExpressViewAcceptedSize(500, 500);
        }
        if (!TextUtils.isEmpty(adConfig.userId)) {
            adSlotBuilder.setUserID(adConfig.userId);//用户id
        }

        if (!TextUtils.isEmpty(adConfig.mediaExtra)) {
            adSlotBuilder.setMediaExtra(adConfig.mediaExtra);
        }
        // The ad is stored only once onRewardVideoAdLoad runs, and showAd depends on
        // that.
        ttAdNative.loadRewardVideoAd(adSlotBuilder.build(), new RewardLoadListener());
    }

    @Override
    public void showAd(Activity activity) {
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public int getAdType() {
        // Matches the type passed as the first argument of every onError call in this adapter.
        return 3;
    }

    /**
     * 请求广告的回调
     */
    public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
        /**
         * Shared by both onRewardVideoCached overloads, so the listener hears about caching at
         * most once per load request. While listener is null the flag stays false.
         */
        public boolean cached = false;

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (listener != null)
                listener.onError(3, errorCode, errorMsg);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // Stored before listener.onAdLoaded runs, so showAd called from that callback finds
            // the ad.
            rewardVideoAd = ad;
            //广告事件回调
            rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener());
            rewardVideoAd.setDownloadListener(new DownloadListener());
            if (listener != null) {
                listener.onAdLoaded(RewardVideoAdAdapter.this);
            }
        }

        @Override
        public void onRewardVideoCached() {
            if (listener != null) {
                if (!cached) {
                    cached = true;
                    listener.onRewardVideoCached();
                }
            }

        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            if (listener != null) {
                if (!cached) {
                    cached = true;
                    listener.onRewardVideoCached();
                }
            }
        }
    }

    /**
     * 下载广告事件回调函数
     */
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
            if (callback != null)
                callback.onDownloadFinished(totalBytes, fileName, appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (callback != null)
                callback.onInstalled(fileName, appName);
        }
    }

    /**
     * 广告交互回调
     */
    public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdClose() {
            if (listener != null)
                listener.onAdClosed();
        }

        @Override
        public void onAdShow() {
            if (listener != null)
                listener.onAdShow();
            // reportShow runs even when no listener is set.
            reportShow();
        }

        @Override
        public void onAdVideoBarClick() {
            if (listener != null)
                listener.onAdClicked();
            // onFinished can run more than once for one ad: on a bar click, on completion and on
            // each reward check.
            onFinished();
        }

        @Override
        public void onVideoComplete() {
            if (listener != null)
                listener.onVideoComplete();
            onFinished();
        }

        @Override
        public void onVideoError() {
            if (listener != null)
                listener.onVideoError(3, -1, null);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // A failed check reports the SDK's own error code and message; with no listener, only
            // onFinished runs.
            if (listener != null && rewardVerify) {
                listener.onReward();
            } else {
                if (listener != null)
                    listener.onError(3, errorCode, errorMsg);
            }
            onFinished();
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            if (listener != null && rewardVerify) {
                listener.onReward();
            } else {
                if (listener != null)
                    listener.onError(3, -2005003, "vertify error");
            }
            onFinished();
        }

    }


}
