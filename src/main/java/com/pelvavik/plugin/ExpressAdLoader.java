/*
 * Loads GDT unified native ads and turns them into the host's NativeAd objects. doLoad initializes
 * the GDT SDK with the config's app id and requests ads for posId, and GDT then calls onNoAD or
 * onADLoaded on this loader. onADLoaded wraps each result in a UnifiedNativeAd that carries its
 * list position. Once a wrapper is registered on a view, it becomes the GDT ad's event listener
 * and relays exposure, click and error to the loader's single listener.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads GDT self-rendered ads (type 2) and hands each one, wrapped as a NativeAd, to the listener.
 */
public class ExpressAdLoader extends BaseNativeLoader implements NativeADUnifiedListener {

    public ExpressAdLoader(Activity activity, AdConfig adConfig, AdRequestParams requestParams, NativeAdListener listener) {
        super(activity, adConfig, requestParams, listener);
    }

    @Override
    public int getType() {
        // 2 is both this loader's type and the network code passed with every error it reports.
        return 2;
    }

    @Override
    public void doLoad() {
        // Initialization runs before every request, so the GDT SDK has its app id before
        // NativeUnifiedAD is built.
        AdSdkInitializer.initGdtAd(activity.getApplicationContext(), adConfig.appId);
        new NativeUnifiedAD(activity, adConfig.posId, this).loadData(PluginHelper.getClampedAdCount(adConfig));
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onError(2, error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list is an error, like the other native loaders.
        if (ads == null || ads.isEmpty()) {
            if (listener != null) {
                // The fixed code -1003003001 marks an empty result, as distinct from the codes GDT
                // itself reports in onNoAD.
                listener.onError(2, -1003003001, "ads is empty");
            }
            return;
        }
        List<NativeAd> nativeAds = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            // The index tells resolveImageUrl and resolveImageUrls which ad of the batch a URL
            // belongs to.
            nativeAds.add(new UnifiedNativeAd(i, ads.get(i)));
        }
        if (listener != null) {
            listener.onNativeAdLoad(nativeAds);
        }
    }

    /**
     * Wraps one GDT ad and relays its exposure, click and error to the loader's listener.
     */
    public class UnifiedNativeAd extends BaseNativeAd implements NativeADEventListener {
        public final int index;
        public final NativeUnifiedADData data;

        public UnifiedNativeAd(int index, NativeUnifiedADData data) {
            this.index = index;
            this.data = data;
        }

        @Override
        public String getTitle() {
            return data.getTitle();
        }

        @Override
        public String getDesc() {
            return data.getDesc();
        }

        @Override
        public String getIconUrl() {
            return data.getIconUrl();
        }

        @Override
        public String getImageUrl() {
            return resolveImageUrl(index, data.getImgUrl());
        }

        @Override
        public List<String> getImageUrls() {
            return resolveImageUrls(index, data.getImgList());
        }

        @Override
        public int getCreativeType() {
            return PluginHelper.toHostCreativeType(data.getAdPatternType() | 0x2000000);
        }

        @Override
        public int getInteractionType() {
            // 2: download ad, 1: any other
            return data.isAppAd() ? 2 : 1;
        }

        @Override
        public int getWidth() {
            // Width and height come from the ad config, not from the creative.
            return adConfig.width;
        }

        @Override
        public int getHeight() {
            return adConfig.height;
        }

        @Override
        public String getHtmlSnippet() {
            return null;
        }

        @Override
        public NativeAd.UnionType getUnionType() {
            return PluginHelper.getUnionType(adConfig);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View view) {
            // PluginHelper first wraps the container with the loader's request params. Both the
            // base class and GDT then bind to the wrapped container.
            container = PluginHelper.wrapViewGroup(requestParams, container);
            super.registerViewForInteraction(container, view);
            // Until this runs, onADExposed, onADClicked and onADError are never called, so an ad
            // that is never registered reports nothing.
            data.setNativeAdEventListener(this);
            data.bindAdToView(activity, container, Collections.singletonList(view));
        }

        @Override
        public void onADExposed() {
            if (listener != null) {
                listener.onNativeAdShow(this);
            }
        }

        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onNativeAdClicked(this, getView());
            }
        }

        @Override
        public void onADError(AdError error) {
            if (listener != null) {
                listener.onError(2, error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void destroy() {
            // Releases the GDT ad; resume below does nothing for this network.
            data.destroy();
        }

        @Override
        public void resume() {
        }
    }
}
