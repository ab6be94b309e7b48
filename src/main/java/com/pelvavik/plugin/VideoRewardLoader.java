/*
 * Adapts GDT's NativeExpressAD to the host's video ad interface, with the loader itself as the
 * load listener. doLoad asks for adConfig.adCount full-width, auto-height views. onADLoaded wraps
 * each view in a GdtVideoAd, records it in the ads map and hands the list to listener. The
 * per-view callbacks for render, exposure and click look up the wrapper in that map before calling
 * listener. Video events go straight to each wrapper, which registers as its view's media
 * listener.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads GDT express video ads (sdkType 2) and hands them to the request as host ads. GDT reports
 * click, exposure and render per view, so each view is mapped to its host ad.
 */
public class VideoRewardLoader extends AbstractAdLoader<NativeVideoExpressLoader.VideoAdRequest>
        implements NativeExpressAD.NativeExpressADListener {

    /**
     * Keyed by GDT's view so the view-only callbacks below can find the wrapper the host was
     * given.
     */
    public final Map<NativeExpressADView, GdtVideoAd> ads = new HashMap<>();

    public VideoRewardLoader(Activity activity, AdConfig spec, NativeVideoExpressLoader.VideoAdRequest request) {
        super(activity, spec, request);
    }

    @Override
    public int getType() {
        // onNoAD passes the same type code to listener.onError.
        return 2;
    }

    @Override
    public void doLoad() {
        // This loader is the listener, so results come back through the methods below. posId
        // selects the placement, and the height follows the ad's content.
        new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adConfig.posId, this)
                .loadAD(adConfig.adCount);
    }

    @Override
    public void onNoAD(AdError error) {
        // Errors keep GDT's code and message, tagged with type 2.
        listener.onError(2, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        List<NativeExpressVideoAd> list = new ArrayList<>();
        for (NativeExpressADView view : views) {
            GdtVideoAd ad = new GdtVideoAd(view);
            // The entry is put before listener.onAdsLoaded runs. A host that renders at once
            // therefore already finds its wrapper in the map when onRenderSuccess arrives.
            ads.put(view, ad);
            list.add(ad);
        }
        listener.onAdsLoaded(list);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        // GDT reports per view; the lookup turns the view back into the wrapper the host holds.
        listener.onRenderSuccess(ads.get(view));
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        listener.onAdShown(ads.get(view));
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        listener.onAdClicked(ads.get(view), view);
    }

    /**
     * One GDT express view as a host ad; its video events go to the request.
     */
    public class GdtVideoAd implements NativeExpressVideoAd, NativeExpressMediaListener {
        public final NativeExpressADView view;

        public GdtVideoAd(NativeExpressADView view) {
            this.view = view;
            // Routes this view's video events to the wrapper instead of to the loader.
            view.setMediaListener(this);
        }

        @Override
        public void render() {
            view.render();
        }

        @Override
        public View getExpressAdView() {
            // The GDT view is itself the host's ad view, so no separate view is built.
            return view;
        }

        @Override
        public void destroy() {
            view.destroy();
        }

        @Override
        public void onVideoCached(NativeExpressADView view) {
            // GDT's cached event is what the host hears as the video having loaded.
            listener.onVideoLoad(this);
        }

        @Override
        public void onVideoStart(NativeExpressADView view) {
            listener.onVideoStart(this);
        }

        @Override
        public void onVideoPause(NativeExpressADView view) {
            listener.onVideoPaused(this);
        }

        @Override
        public void onVideoComplete(NativeExpressADView view) {
            listener.onVideoComplete(this);
        }

        @Override
        public void onVideoError(NativeExpressADView view, AdError error) {
            // GDT's error code and message pass through unchanged.
            listener.onVideoError(this, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
