/*
 * Adapts a native-ad loader to the host NativeAd interface. doLoad starts a NativeAdRequest. Its
 * NativeLoadListener wraps each loaded ad in a NativeAdItem tagged with the ad's position and
 * records the pair in adMap, so later click and show callbacks can be mapped back to the wrapper
 * the host holds. NativeAdItem forwards content getters to the loaded ad, resolves image URLs
 * through the adapter, and registers interaction on a wrapped container. Its video and download
 * controls do nothing.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息流 API
 */
public class NativeAdAdapter extends BaseNativeLoader {
    /**
     * Wraps one loaded ad. The ad is cast to NativeAd for its content and to
     * NativeAdRequest.AdItem for view registration, so it must implement both or a
     * ClassCastException is thrown.
     */
    public class NativeAdItem implements NativeAd {

        public final LoadedNativeAd ad;

        /**
         * Position of the ad within its loaded batch, handed to the adapter when image URLs are
         * resolved.
         */
        public final int index;

        /**
         * Weak, so a wrapper kept by the host does not keep the view tree alive. It is set on the
         * first registration and replaced only after the earlier view has been collected.
         */
        public WeakReference<ViewGroup> viewRef;

        public NativeAdItem(int index, LoadedNativeAd ad) {
            this.ad = ad;
            this.index = index;
        }

        @Override
        public String getTitle() {
            return ((NativeAd) ad).getTitle();
        }

        @Override
        public String getDesc() {
            return ((NativeAd) ad).getDesc();
        }

        @Override
        public String getIconUrl() {
            return ((NativeAd) ad).getIconUrl();
        }

        @Override
        public List<String> getImageUrls() {
            // Goes through the static accessor to the adapter's resolveImageUrls, passing this
            // item's index, so URLs can differ per position.
            return getResolvedImageUrls(NativeAdAdapter.this, index, ((NativeAd) ad).getImageUrls());
        }

        @Override
        public String getImageUrl() {
            return getResolvedImageUrl(NativeAdAdapter.this, index, ((NativeAd) ad).getImageUrl());
        }

        @Override
        public Bitmap getAdLogo() {
            // The logo is a bitmap chosen from the slot config, which is why getAdLogoUrl has no
            // URL to give.
            return PluginHelper.getUnionIcon(getSlotConfig(NativeAdAdapter.this));
        }

        @Override
        public String getAdLogoUrl() {
            return null;
        }

        @Override
        public int getInteractionType() {
            // This is the only getter that checks ad for null; it returns 0 instead of throwing.
            if (ad != null) {
                return ((NativeAd) ad).getInteractionType();
            } else {
                return 0;
            }
        }

        @Override
        public int getCreativeType() {
            // Bit 24 is set on the loaded ad's creative type before it is converted to the host's
            // value, so a raw type 2 reaches toHostCreativeType as 0x1000002.
            return PluginHelper
                    .toHostCreativeType(((NativeAd) ad).getCreativeType() | 0x1000000);
        }

        @Override
        public int getWidth() {
            return ((NativeAd) ad).getWidth();
        }

        @Override
        public int getHeight() {
            return ((NativeAd) ad).getHeight();
        }

        @Override
        public String getHtmlSnippet() {
            return ((NativeAd) ad).getHtmlSnippet();
        }

        @Override
        public NativeAd.UnionType getUnionType() {
            return PluginHelper.getUnionType(getSlot(NativeAdAdapter.this));
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View view) {
            // The host container is wrapped using the request params. The wrapper, not the
            // original container, is what registerViews receives and what getView later returns.
            ViewGroup viewGroup = PluginHelper.wrapViewGroup(getRequestParams(NativeAdAdapter.this), container);
            try {
                if (viewRef == null || viewRef.get() == null) {
                    viewRef = new WeakReference<>(viewGroup);
                }
            } catch (Exception e) {
                viewRef = null;
            }
            List<View> views = new ArrayList<>();
            try {
                // For a WebView, its parent is added to the list ahead of the view itself. If the
                // parent is not a ViewGroup, the failed cast is ignored and only the view is
                // added.
                if (view instanceof WebView) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        views.add(parent);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            views.add(view);
            ((NativeAdRequest.AdItem) ad).registerViews(viewGroup, views);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View view,
                FrameLayout.LayoutParams layoutParams) {
            // layoutParams 不使用，按两参数方式注册
            registerViewForInteraction(container, view);
        }

        @Override
        public View getView() {
            // Returns null before the first registration or after the wrapped container has been
            // garbage-collected.
            return null != this.viewRef ? this.viewRef.get() : null;
        }

        @Override
        public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener listener) {
        }

        @Override
        public void setNativeVideoListener(NativeAd.NativeVideoListener listener) {
        }


        @Override
        public int getDownloadStatus() {
            // Always -1, and the download controls below do nothing, so the host cannot read or
            // change any download state.
            return -1;
        }

        @Override
        public void pauseAppDownload() {
        }

        @Override
        public void resumeAppDownload() {
        }

        @Override
        public View getVideoView() {
            return null;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public void startVideo() {

        }

        @Override
        public void stopVideo() {

        }

        @Override
        public void pauseVideo() {
        }

        @Override
        public void resumeVideo() {

        }

        @Override
        public void setVideoOption(VideoOption videoOption) {

        }

        @Override
        public void destroy() {

        }

        @Override
        public void resume() {

        }
    }

    /**
     * Forwards loader callbacks to the host listener, mapping each loaded ad back to its
     * NativeAdItem through adMap. An ad that is not in the map is passed on as null.
     */
    public class NativeLoadListener implements LoadedNativeAdListener {

        @Override
        public void onAdClick(LoadedNativeAd ad, View view) {
            if (listener != null) {
                listener.onNativeAdClicked(adMap.get(ad), view);
            }
        }

        @Override
        public void onAdShow(LoadedNativeAd ad) {
            if (listener != null) {
                listener.onNativeAdShow(adMap.get(ad));
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (listener != null) {
                // Errors carry ad type 1, the same value getAdType returns.
                listener.onError(1, code, msg);
            }
        }

        @Override
        public void onNativeAdLoad(List<LoadedNativeAd> ads) {
            if (ads != null && !ads.isEmpty()) {
                // The map is created on first use and cleared on every non-empty load, so it only
                // knows the latest batch. A click on an ad from an earlier batch therefore reports
                // null.
                if (adMap == null) {
                    adMap = new HashMap<>();
                } else {
                    adMap.clear();
                }
                List<NativeAd> nativeAds = new ArrayList<>();
                int i = 0;
                for (LoadedNativeAd ad : ads) {
                    // Items are numbered in load order, so three ads get indices 0, 1 and 2.
                    NativeAdItem item = new NativeAdItem(i, ad);
                    nativeAds.add(item);
                    adMap.put(ad, item);
                    i++;
                }
                if (listener != null) {
                    listener.onNativeAdLoad(nativeAds);
                }
            } else if (getClickListener(NativeAdAdapter.this) != null) {
                listener.onError(1, -1003001001, "ads is empty");
            }
        }
    }

    /**
     * Null until the first non-empty load, and holds only that batch.
     */
    public Map<LoadedNativeAd, NativeAd> adMap;

    public NativeAdAdapter(Activity activity, AdConfig adConfig, AdRequestParams requestParams,
            NativeAdListener listener) {
        super(activity, adConfig, requestParams, listener);
    }

    public NativeAdAdapter(Activity activity, AdConfig adConfig, NativeAdListener listener) {
        super(activity, adConfig, null, listener);
    }

    /**
     * All of these accessors return the same inherited fields. Their different names do not select
     * different listeners or configs.
     */
    public static CommonListener getErrorListener(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getAdClickListener(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdRequestParams getRequestParams(NativeAdAdapter adapter) {
        return adapter.requestParams;
    }

    public static AdConfig getSlot(NativeAdAdapter adapter) {
        return adapter.adConfig;
    }

    public static AdConfig getSlotConfig(NativeAdAdapter adapter) {
        return adapter.adConfig;
    }

    public static CommonListener getClickListener(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getAdShowListener(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static List getResolvedImageUrls(NativeAdAdapter adapter, int index, List urls) {
        return adapter.resolveImageUrls(index, urls);
    }

    public static String getResolvedImageUrl(NativeAdAdapter adapter, int index, String url) {
        return adapter.resolveImageUrl(index, url);
    }

    @Override
    public void doLoad() {
        NativeLoadListener loadListener = new NativeLoadListener();
        // The collector is initialised with the application context before each request is sent.
        PluginHelper.initCollector(activity.getApplicationContext());
        new NativeAdRequest(activity, adConfig, callback, loadListener).load();
    }

    @Override
    public int getAdType() {
        return 1;
    }
}
