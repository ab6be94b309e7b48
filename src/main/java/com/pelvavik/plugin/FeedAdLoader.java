/*
 * Loads feed ads from the bytedance open ad SDK and adapts them to the host NativeAd interface.
 * doLoad initializes the SDK, builds an AdSlot from adConfig and hands a FeedLoadListener to
 * loadFeedAd. That listener wraps each returned TTFeedAd in a FeedNativeAd tagged with its list
 * position and passes the list to the loader's listener. Each FeedNativeAd forwards clicks and
 * shows to that listener and turns SDK download callbacks into progress and status values, once
 * setNativeStatusChangeListener has registered it for downloads.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedAdLoader extends BaseNativeLoader {
    
    public class FeedLoadListener implements TTAdNative.FeedAdListener {
        @Override
        public void onError(int code, String message) {
            if (FeedAdLoader.this.listener != null) {
                // Ad type 3 matches getAdType.
                FeedAdLoader.this.listener.onError(3, code, message);
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            // A null or empty list is reported as an error with a fixed code, so onNativeAdLoad
            // never receives an empty list.
            if (ads == null || ads.isEmpty()) {
                if (FeedAdLoader.this.listener != null) {
                    FeedAdLoader.this.listener.onError(3, -1003002001, "ads is empty");
                }
                
            } else {
                final List<NativeAd> nativeAds = new ArrayList<NativeAd>();
                final Iterator<TTFeedAd> iterator = ads.iterator();
                // The index counts from 0 in SDK order and is later handed to resolveImageUrl and
                // resolveImageUrls.
                int index = 0;
                while (iterator.hasNext()) {
                    nativeAds.add(new FeedNativeAd(index++, iterator.next()));
                }
                if (FeedAdLoader.this.listener != null) {
                    FeedAdLoader.this.listener.onNativeAdLoad(nativeAds);
                }

            }
        }
    }
    
    /**
     * Wraps one TTFeedAd and also acts as its interaction and download listener, so SDK events
     * reach the loader's listener and the base-class download state.
     */
    public class FeedNativeAd extends BaseNativeAd implements NativeAd,
            TTNativeAd.AdInteractionListener, TTAppDownloadListener {
        public final DownloadStatusController downloadController;
        public final TTFeedAd feedAd;
        public final int index;

        public FeedNativeAd(int index, TTFeedAd feedAd) {
            this.index = index;
            this.feedAd = feedAd;
            // The download controller is fetched once here; pause and resume use this copy and do
            // nothing when it is null.
            this.downloadController = feedAd.getDownloadStatusController();
        }

        @Override
        public void destroy() {

        }

        @Override
        public String getHtmlSnippet() {
            return null;
        }

        @Override
        public Bitmap getAdLogo() {
            feedAd.getAdLogo();

            return PluginHelper.getUnionIcon(FeedAdLoader.this.adConfig);
        }

        @Override
        public int getCreativeType() {
            // The SDK image mode is OR-ed with 0x3000000 before PluginHelper maps it, so mode 3 is
            // passed as 0x3000003.
            return PluginHelper.toHostCreativeType(feedAd.getImageMode() | 0x3000000);
        }

        @Override
        public String getDesc() {
            return feedAd.getDescription();
        }

        @Override
        public int getHeight() {
            // Size comes from the loader's config, not from the ad itself.
            return FeedAdLoader.this.adConfig.height;
        }

        @Override
        public String getIconUrl() {
            return feedAd.getIcon().getImageUrl();
        }

        @Override
        public String getImageUrl() {
            // Uses only the first image; with none (a video ad), null is passed to resolveImageUrl.
            List<TTImage> images = feedAd.getImageList();
            return FeedAdLoader.this.resolveImageUrl(index, images == null || images.isEmpty() ? null : images.get(0).getImageUrl());
        }

        @Override
        public List<String> getImageUrls() {
            List<String> urls = new ArrayList<String>();
            // URLs keep the SDK's image order and are resolved with this ad's index.
            for (TTImage image : feedAd.getImageList()) {
                urls.add(image.getImageUrl());
            }
            return FeedAdLoader.this.resolveImageUrls(index, urls);
        }

        @Override
        public int getInteractionType() {
            // 0: no ad, 2: download ad, 1: any other interaction
            return feedAd != null ? feedAd.getInteractionType() == 4 ? 2 : 1 : 0;
        }

        @Override
        public String getTitle() {
            return feedAd.getTitle();
        }

        @Override
        public NativeAd.UnionType getUnionType() {
            FeedAdLoader.this.getAdType();
            return PluginHelper.getUnionType(FeedAdLoader.this.adConfig);
        }

        @Override
        public View getVideoView() {
            return feedAd != null ? feedAd.getAdView() : null;
        }

        

        @Override
        public int getWidth() {
            return FeedAdLoader.this.adConfig.width;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
            if (FeedAdLoader.this.listener != null) {
                FeedAdLoader.this.listener.onNativeAdClicked(FeedNativeAd.this, view);
            }
        }

        /**
         * Creative clicks are reported exactly like plain clicks in onAdClicked.
         */
        @Override
        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
            if (FeedAdLoader.this.listener != null) {
                FeedAdLoader.this.listener.onNativeAdClicked(FeedNativeAd.this, view);
            }
            
        }

        @Override
        public void onAdShow(TTNativeAd ttNativeAd) {
            if (FeedAdLoader.this.listener != null) {
                FeedAdLoader.this.listener.onNativeAdShow(FeedNativeAd.this);
            }
        }

        @Override
        public void onDownloadActive(long total, long current, String fileName, String appName) {
            // Progress is a whole percentage: 30 of 120 gives 25, and a total of 0 or less gives
            // 0, which avoids division by zero. The multiplication happens in long arithmetic, so
            // large sizes do not overflow before the cast to int.
            setProgress(total <= 0 ? 0: (int) ((current * 100) / total));
            // Download states map to fixed codes passed to setDownloadStatus: active 4, finished
            // 8, failed 16, paused 32, idle 0, installed 1.
            setDownloadStatus(4);
        }

        @Override
        public void onDownloadFailed(long total, long current, String fileName, String appName) {
            setProgress(0);
            setDownloadStatus(16);
        }

        @Override
        public void onDownloadFinished(long total, String fileName, String appName) {
            // The loader's callback hears of the finished download before progress and status are
            // set to 100 and 8.
            if (FeedAdLoader.this.callback != null) {
                FeedAdLoader.this.callback.onDownloadFinished(total, fileName, appName);
            }
            setProgress(100);
            setDownloadStatus(8);
        }

        @Override
        public void onDownloadPaused(long total, long current, String fileName, String appName) {
            setDownloadStatus(32);
        }

        @Override
        public void onIdle() {
            setDownloadStatus(0);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (FeedAdLoader.this.callback != null) {
                FeedAdLoader.this.callback.onInstalled(fileName, appName);
            }
            setDownloadStatus(1);
        }

        @Override
        public void pauseAppDownload() {
            // Pause and resume make the same controller call.
            if (downloadController != null) {
                downloadController.changeDownloadStatus();
            }
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View view) {
            // The wrapped container replaces the given one before the base class and the SDK
            // register it, so both work on the same view group.
            container = PluginHelper.wrapViewGroup(FeedAdLoader.this.requestParams, container);
            super.registerViewForInteraction(container, view);
            feedAd.registerViewForInteraction(container, view, this);
        }

        @Override
        public void resume() {

        }

        @Override
        public void resumeAppDownload() {
            if (downloadController != null) {
                downloadController.changeDownloadStatus();
            }
        }

        @Override
        public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener statusChangeListener) {
            // The download callbacks above only start once this registers the ad as the SDK's
            // download listener; the status listener is stored first.
            super.statusListener = statusChangeListener;
            if (feedAd != null) {
                feedAd.setDownloadListener(this);
            }
        }

    }
    
    public FeedAdLoader(Activity activity, AdConfig config, AdRequestParams params,
            NativeAdListener listener) {
        super(activity, config, params, listener);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void doLoad() {
        // Initialization runs first on every load, before the ad manager is asked for a native
        // loader.
        AdSdkInitializer.initTouTiaoAd(activity.getApplicationContext(), adConfig.appId, adConfig.appSecret);
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests deep-link support, an ad count clamped by PluginHelper from adConfig, and
        // images sized to the configured width and height.
        final AdSlot slot = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(PluginHelper.getClampedAdCount(adConfig))
                .setImageAcceptedSize(adConfig.width, adConfig.height)
                .build();
        // Each load gets a new FeedLoadListener bound to this loader.
        adNative.loadFeedAd(slot, new FeedLoadListener());
    }

}
