/*
 * Starts native express video loads for a request group and lets only the current slot of the
 * current group reach the NativeExpressVideoAdListener. loadAd picks one of four loaders by
 * sdkType and gives it a new VideoAdRequest tagged with currentGroup and the running requestCount;
 * that request receives the loader's results and events. Results for the current group are stored
 * in groupResults by index, and late or stale ones are destroyed. onAllLoaded delivers the list
 * for the current index and destroys the rest. Click, show and load tracking go out for any
 * request of the current group; download and install tracking and all listener calls happen only
 * for the current index.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;

import java.util.List;

public class NativeVideoExpressLoader extends AdLoaderBase<NativeExpressVideoAd, NativeExpressVideoAdListener> {

    public NativeVideoExpressLoader(Activity activity, NativeExpressVideoAdListener listener) {
        super(activity, listener);
    }

    @Override
    public void loadAd(AdConfig spec) {
        // Only adCategory 7 is handled. Other categories, and any sdkType other than 3, 10, 8 and
        // 2, start nothing and report nothing.
        if(spec.adCategory == 7) {
            int sdkType = spec.sdkType;
            if (sdkType == 3) {
                VideoAdRequest request = new VideoAdRequest(currentGroup, requestCount, spec);
                VideoExpressLoader videoExpressLoader = new VideoExpressLoader(activity, spec, request);
                // Only the sdkType 3 loader also gets the request as its callback; the other three
                // receive it only through their constructor.
                videoExpressLoader.callback = request;
                request.begin();
                // The request keeps the requestCount value it was built with, so incrementing
                // afterwards gives the next request the next index. For example, when requestCount
                // is 0, this request is index 0 and the next loadAd call builds index 1.
                requestCount++;
                videoExpressLoader.load();
            } else if (sdkType == 10) {
                VideoAdRequest request = new VideoAdRequest(currentGroup, requestCount, spec);
                VideoFullLoader videoFullLoader = new VideoFullLoader(activity, spec, request);
                request.begin();
                requestCount++;
                videoFullLoader.load();
            } else if (sdkType == 8) {
                VideoAdRequest request = new VideoAdRequest(currentGroup, requestCount, spec);
                VideoDrawLoader videoDrawLoader = new VideoDrawLoader(activity, spec, request);
                request.begin();
                requestCount++;
                videoDrawLoader.load();
            } else if (sdkType == 2) {
                VideoAdRequest request = new VideoAdRequest(currentGroup, requestCount, spec);
                VideoRewardLoader videoRewardLoader = new VideoRewardLoader(activity, spec, request);
                request.begin();
                requestCount++;
                videoRewardLoader.load();
            }
        }
    }

    @Override
    public int getAdType() {
        return -2007001;
    }

    public class VideoAdRequest extends AdRequest implements AdCallback {

        public VideoAdRequest(int groupIndex, int adIndex, AdConfig spec) {
            super(groupIndex, adIndex, spec);
        }

        @Override
        public void onError(int type, int code, String message) {
            reportError(type, code, message);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // Download and install tracking fire only for the current slot. Click and show
            // tracking, below, fire for any request of the current group.
            if (groupIndex == currentGroup && adIndex == currentIndex) {
                PluginHelper.trackEvent(activity, 4000, spec);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (groupIndex == currentGroup && adIndex == currentIndex) {
                PluginHelper.trackEvent(activity, 5000, spec);
            }
        }

        /**
         * A null or empty list is ignored; every ad in a non-empty list is destroyed.
         */
        public final void destroyAds(List<NativeExpressVideoAd> ads) {
            if (ads != null && ads.isEmpty() == false) {
                for (NativeExpressVideoAd ad: ads) {
                    ad.destroy();
                }
            }
        }

        /**
         * Stores a result only when it is from the current group, is the first delivery for this
         * request, and no list of the group has been delivered yet. Every other result is destroyed so it is
         * not left unreleased.
         */
        @Override
        public void onAdsLoaded(List<NativeExpressVideoAd> ads) {
            // Cancels this request's timeout.
            handler.removeCallbacksAndMessages(null);
            if (groupIndex == currentGroup) {
                if (finished == false) {
                    finished = true;
                    if (stopped == false) {

                        groupResults.put(adIndex, ads);
                        PluginHelper.trackEvent(activity, 1, spec);

                        // A result for a slot other than currentIndex is only stored. With
                        // currentIndex 0, a result from adIndex 1 is kept under key 1 and waits
                        // for onAllLoaded.
                        if (adIndex == currentIndex) {

                            notifyLoaded();
                        }
                    } else {

                        destroyAds(ads);
                    }
                } else {

                    destroyAds(ads);
                }
            } else {

                destroyAds(ads);
            }
        }

        @Override
        public void onAllLoaded() {
            if (listener != null) {
                listener.onNativeExpressVideoAdLoad(groupResults.get(currentIndex));
            }
            // Every other stored list is destroyed. With keys 0, 1 and 2 and currentIndex 1, the
            // listener gets list 1, and lists 0 and 2 are destroyed.
            int size = groupResults.size();
            for (int i = 0; i < size; i ++) {
                int index = groupResults.keyAt(i);
                if (index != currentIndex) {

                    destroyAds(groupResults.get(index));
                }
            }
        }

        @Override
        public void onAdClicked(NativeExpressVideoAd nativeExpressAd, View view) {
            if (groupIndex == currentGroup) {
                PluginHelper.trackEvent(activity, 3000, spec);
                if (listener != null && adIndex == currentIndex) {
                    listener.onAdClicked(nativeExpressAd, view);
                }
            }
        }

        @Override
        public  void onAdShown(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                PluginHelper.trackEvent(activity, 2000, spec);
                if (listener != null && adIndex == currentIndex) {
                    listener.onAdShow(nativeExpressAd);
                }
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onRenderSuccess(nativeExpressAd);
                }
            }
        }

        @Override
        public void onVideoLoad(NativeExpressVideoAd nativeExpressAd) {
            try {
                // Video-load reports are also gated by CommonUtils.isAvailable(), and any
                // exception in this chain is swallowed.
                if (CommonUtils.isAvailable()) {
                    if (groupIndex == currentGroup) {
                        if (listener != null && adIndex == currentIndex) {
                            listener.onVideoLoad(nativeExpressAd);
                        }
                    }
                }
            }catch (Exception e) {

            }
        }

        @Override
        public void onVideoError(NativeExpressVideoAd nativeExpressAd, int code, String message) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onVideoError(nativeExpressAd, code, message);
                }
            }
        }

        @Override
        public void onVideoStart(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onVideoAdStartPlay(nativeExpressAd);
                }
            }
        }

        @Override
        public void onVideoIdle(NativeExpressVideoAd nativeExpressAd) {

        }

        @Override
        public void onVideoPaused(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onVideoAdPaused(nativeExpressAd);
                }
            }
        }

        @Override
        public void onVideoContinue(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onVideoAdContinuePlay(nativeExpressAd);
                }
            }
        }

        @Override
        public void onVideoComplete(NativeExpressVideoAd nativeExpressAd) {
            if (groupIndex == currentGroup) {
                if (listener != null && adIndex == currentIndex) {
                    listener.onVideoAdComplete(nativeExpressAd);
                }
            }
        }

        @Override
        public int getAdType() {
            return -2007002;
        }
    }
}
