/*
 * Loads native ads from the Klevin SDK and wraps each one as a host NativeAd. doLoad initializes
 * the SDK and requests adCount ads for the slot; NativeLoadListener turns the returned list into
 * wrappers and passes them to the listener in one call. Each wrapper maps ad content, creative
 * type and image URLs for the host, registers its views for clicks, and reports clicks, shows,
 * errors and download progress back. NativeVideoAdapter relays video playback events. Load,
 * interaction and video errors are all reported with type 17.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.model.VideoOption;
import com.tencent.klevin.ads.ad.AppDownloadListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends BaseNativeLoader {

    public NativeAdLoader(Activity activity, AdConfig adConfig, AdRequestParams requestParams, NativeAdListener listener) {
        super(activity, adConfig, requestParams, listener);
    }

    @Override
    public void doLoad() {
        // parseLong runs outside any try, so a missing or non-numeric slotId throws out of doLoad
        // rather than reaching onError.
        AdSdkInitializer.initKlevinAd(activity.getApplicationContext(), adConfig.channelId);
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        builder.setAdCount(adConfig.adCount).setPosId(Long.parseLong(adConfig.slotId));
        NativeAd.load(builder.build(), new NativeLoadListener());
    }

    public class NativeLoadListener implements NativeAd.NativeAdLoadListener{

        @Override
        public void onAdLoadError(int code, String message) {
            if (listener != null) {
                listener.onError(17, code, message);
            }
        }

        @Override
        public void onAdLoaded(Object object) {
            // The SDK result arrives as an Object and is cast unchecked; a null or empty list is
            // reported as an error with code -1003005001.
            List<NativeAd> ads = (List<NativeAd>) object;
            if (ads != null && !ads.isEmpty()) {
                List<com.pelvavik.fusionsdk.ads.nativ.NativeAd> results = new ArrayList<>();
                // index counts every position, null entries included, so each wrapper keeps its
                // place in the SDK list: for [a, null, b] the wrappers get indexes 0 and 2. If
                // every entry is null, the listener still gets an empty list rather than an error.
                int index = 0;
                for (NativeAd ad : ads) {
                    if(null != ad){
                        results.add(new NativeAdWrapper(index, ad));
                    }
                    index++;
                }
                if (listener != null) {
                    listener.onNativeAdLoad(results);
                }
            } else {
                if (listener != null) {
                    listener.onError(17, -1003005001, "ads is empty");
                }
            }
        }
    }

    public class NativeAdWrapper extends BaseNativeAd implements com.pelvavik.fusionsdk.ads.nativ.NativeAd,
            NativeAd.AdInteractionListener, AppDownloadListener {

        public NativeAd nativeAd;
        /**
         * Position in the SDK result, passed to resolveImageUrl and filterImageUrls.
         */
        public final int index;
        public NativeVideoAdapter videoListener;

        public NativeAdWrapper(int index, NativeAd ad) {
            this.nativeAd = ad;
            this.index = index;
        }

        @Override
        public String getHtmlSnippet() {
            return null;
        }

        /**
         * Media mode 1002 maps straight to creative type 4. Other modes are tagged in their high
         * bits and handed to toHostCreativeType; mode 5, for example, becomes 0x11000005 before
         * conversion.
         */
        @Override
        public int getCreativeType() {
            int mediaMode = nativeAd.getMediaMode();
            int creativeType = 0;
            if (mediaMode == 1002) {
                creativeType = 4;
            } else {
                creativeType = mediaMode | 0x11000000;
                creativeType = PluginHelper.toHostCreativeType(creativeType);
            }
            return creativeType;
        }

        @Override
        public String getTitle() {
            return nativeAd.getTitle();
        }

        @Override
        public String getDesc() {
            return nativeAd.getDescription();
        }

        @Override
        public String getIconUrl() {
            return nativeAd.getIcon();
        }

        /**
         * Takes the first URL already filtered by getImageUrls, or null when there is none, and
         * lets resolveImageUrl decide the final value for this index.
         */
        @Override
        public String getImageUrl() {
            String result = null;
            try {
                List<String> urls = getImageUrls();
                if(null != urls && urls.size() > 0){
                    result = urls.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resolveImageUrl(index, result);
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        /**
         * Null images are skipped. If reading the list throws, the URLs collected up to that point
         * still go through filterImageUrls.
         */
        @Override
        public List<String> getImageUrls() {
            List<String> result = new ArrayList<>();
            try {
                List<NativeImage> list = nativeAd.getImageList();
                if(null != list && list.size() > 0){
                    for(NativeImage nativeImage : list){
                        if(null != nativeImage){
                            result.add(nativeImage.getImageUrl());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filterImageUrls(index, result);
        }

        @Override
        public UnionType getUnionType() {
            return UnionType.YKY;
        }

        /**
         * Size comes from the request config, not from the ad's creative.
         */
        @Override
        public int getWidth() {
            return adConfig.width;
        }

        @Override
        public int getHeight() {
            return adConfig.height;
        }

        @Override
        public void resume(){}

        /**
         * The container is wrapped before anything else, so the base class and the SDK both work
         * on the wrapped group, and only targetView is passed as a click view. The video listener
         * is attached only if setNativeVideoListener ran earlier; an adapter created by a later
         * call is not given to the SDK unless this method runs again.
         */
        @Override
        public void registerViewForInteraction(ViewGroup adContainer, View targetView) {
            adContainer = PluginHelper.wrapViewGroup(requestParams, adContainer);
            super.registerViewForInteraction(adContainer, targetView);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(targetView);
            nativeAd.registerAdInteractionViews(NativeAdLoader.this.activity, adContainer, clickViews, this);
            if(null != videoListener){
                nativeAd.setVideoAdListener(videoListener);
            }
            nativeAd.setDownloadListener(this);
        }

        /**
         * Returns a view only for media mode 1002, and null otherwise. Mute and the autoplay
         * policy are applied before getAdView; policies 0, 1 and 2 pass through unchanged, and any
         * other value leaves the SDK setting untouched.
         */
        @Override
        public View getVideoView() {
            View videoView = null;
            if (nativeAd.getMediaMode() == 1002) {
                VideoOption videoOption = super.videoOption;
                if (null != videoOption) {
                    boolean muted = videoOption.isAutoPlayMuted();
                    nativeAd.setMute(muted);
                    int policy = videoOption.getAutoPlayPolicy();
                    switch (policy) {
                        case 0:
                            nativeAd.setAutoPlayPolicy(0);
                            break;

                        case 1:
                            nativeAd.setAutoPlayPolicy(1);
                            break;

                        case 2:
                            nativeAd.setAutoPlayPolicy(2);
                            break;
                    }
                }
                videoView = nativeAd.getAdView();
            }
            return videoView;
        }

        @Override
        public void destroy() {
            nativeAd.destroy();
        }

        @Override
        public void setNativeVideoListener(NativeVideoListener nativeVideoListener) {
            this.videoListener = new NativeVideoAdapter(nativeVideoListener);
        }

        @Override
        public void onAdClick(NativeAd ad, View view) {
            if (listener != null) {
                listener.onNativeAdClicked(this, view);
            }
        }

        @Override
        public void onDetailClick(NativeAd ad, View view) {
        }

        @Override
        public void onAdShow(NativeAd ad) {
            if (listener != null) {
                listener.onNativeAdShow(this);
            }
        }

        @Override
        public void onAdError(NativeAd ad, int code, String message) {
            if (listener != null) {
                listener.onError(17, code, message);
            }
        }

        @Override
        public void onIdle() {
            setDownloadStatus(0);
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The percentage is computed in long arithmetic before narrowing: 500 of 2000 bytes
            // gives 500 * 100 / 2000 = 25. A total of zero or less gives 0 instead of dividing by
            // zero.
            int progress = totalBytes <= 0 ? 0 : (int)(currBytes * 100 / totalBytes);
            setProgress(progress);
            setDownloadStatus(4);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            setDownloadStatus(32);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            // A failed download resets progress to 0 alongside status 16, while a pause keeps the
            // last progress.
            setProgress(0);
            setDownloadStatus(16);
        }

        /**
         * The base callback hears about the finish and the install before the status changes; on
         * finish, progress is forced to 100.
         */
        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (callback != null) {
                callback.onDownloadFinished(totalBytes, fileName, appName);
            }
            setProgress(100);
            setDownloadStatus(8);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (callback != null) {
                callback.onInstalled(fileName, appName);
            }
            setDownloadStatus(1);
        }

        /**
         * Start and active both use status 4; start also resets progress to 0.
         */
        @Override
        public void onDownloadStart(long totalBytes, String fileName, String appName) {
            setProgress(0);
            setDownloadStatus(4);
        }
    }

    /**
     * Relays playback events to the host video listener; caching and progress updates are not
     * forwarded.
     */
    public class NativeVideoAdapter implements NativeAd.VideoAdListener{

        public final com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener nativeVideoListener;

        public NativeVideoAdapter(com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener listener) {
            this.nativeVideoListener = listener;
        }

        @Override
        public void onVideoCached(NativeAd ad) {
        }

        @Override
        public void onVideoLoad(NativeAd ad) {
            if(nativeVideoListener != null){
                nativeVideoListener.onVideoLoad();
            }
        }

        @Override
        public void onVideoStartPlay(NativeAd ad) {
            if(nativeVideoListener != null){
                nativeVideoListener.onVideoStart();
            }
        }

        @Override
        public void onProgressUpdate(long currentPosition, long totalDuration) {
        }

        @Override
        public void onVideoPaused(NativeAd ad) {
            if(nativeVideoListener != null){
                nativeVideoListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(NativeAd ad) {
            if(nativeVideoListener != null){
                nativeVideoListener.onVideoComplete();
            }
        }

        /**
         * The error is reported with type 17 and the SDK code, with extra turned into a string as
         * the message.
         */
        @Override
        public void onVideoError(int code, int extra) {
            if(nativeVideoListener != null){
                nativeVideoListener.onVideoError(17, code, String.valueOf(extra));
            }
        }
    }
}
