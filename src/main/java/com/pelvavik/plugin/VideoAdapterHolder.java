/*
 * Loads GDT express ads for FeedExpressAdLoader and wraps each returned view as a GdtExpressAd.
 * doLoad initialises the SDK and asks for a full-width, auto-height batch of ads. onADLoaded
 * records each view in the ads map before handing the list to the host listener. The per-view
 * render, exposure and click callbacks later look up the matching wrapper in that map. The wrapper
 * passes render and destroy straight to its view.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FeedExpressAdLoader's GDT sub-loader (sdkType 2): loads GDT express ads and hands them on as
 * host express ads. GDT reports render, exposure and click per view, so each view is mapped to its
 * host ad.
 */
public class VideoAdapterHolder extends AbstractAdLoader<ExpressAdListener>
        implements NativeExpressAD.NativeExpressADListener {

    /**
     * Keyed by the SDK's view, so per-view callbacks can find the wrapper; filled only in
     * onADLoaded.
     */
    public final Map<NativeExpressADView, GdtExpressAd> ads = new HashMap<>();

    /**
     * Only the activity, config and listener are passed on; requestParams is not kept.
     */
    public VideoAdapterHolder(Activity activity, AdConfig adConfig, AdRequestParams requestParams, ExpressAdListener listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initGdtAd(activity.getApplicationContext(), adConfig.appId);
        // The ad count is clamped by PluginHelper before it is requested.
        new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adConfig.posId, this)
                .loadAD(PluginHelper.getClampedAdCount(adConfig));
    }

    @Override
    public void onNoAD(AdError error) {
        // The SDK's code and message go to the listener with network number 2.
        listener.onError(2, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        List<NativeExpressAd> list = new ArrayList<>();
        for (NativeExpressADView view : views) {
            GdtExpressAd ad = new GdtExpressAd(view);
            // The map entry is added before the listener hears of the load, so a render callback
            // after render() finds its wrapper.
            ads.put(view, ad);
            list.add(ad);
        }
        listener.onNativeExpressAdLoad(list);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        // A view that was never recorded gives null here.
        listener.onRenderSuccess(ads.get(view));
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        listener.onAdShow(ads.get(view));
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        // Both the wrapper and the clicked view are passed on.
        listener.onAdClicked(ads.get(view), view);
    }

    /**
     * One GDT express view as a host express ad.
     */
    public class GdtExpressAd implements NativeExpressAd {
        public final NativeExpressADView view;

        public GdtExpressAd(NativeExpressADView view) {
            this.view = view;
        }

        @Override
        public void render() {
            view.render();
        }

        @Override
        public View getNativeExpressView() {
            return view;
        }

        @Override
        public void destroy() {
            // Destroys the SDK view; the ads map entry for it stays.
            view.destroy();
        }
    }
}
