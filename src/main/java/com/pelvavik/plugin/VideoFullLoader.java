/*
 * Adapts Kuaishou's draw ad loading to the host's video ad interface. doLoad turns adConfig.slotId
 * into a KsScene and asks the SDK's load manager for draw ads. It then reports either the SDK
 * error tagged with type 10 or a list of KsVideoAd wrappers. Each wrapper registers itself as its
 * ad's interaction listener, so shows, clicks and play events reach the shared listener with the
 * wrapper as the ad. Views are built on request from the loader's activity.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads Kuaishou full-height draw video ads (sdkType 10) and hands them to the request as host
 * ads. A draw ad has no render step, so render() reports render success at once.
 */
public class VideoFullLoader extends AbstractAdLoader<NativeVideoExpressLoader.VideoAdRequest> {

    public VideoFullLoader(Activity activity, AdConfig config, NativeVideoExpressLoader.VideoAdRequest request) {
        super(activity, config, request);
    }

    @Override
    public int getType() {
        // doLoad passes the same literal 10 to listener.onError, so both must match.
        return 10;
    }

    @Override
    public void doLoad() {
        // A non-numeric slotId throws here, which load() reports as an error.
        KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.slotId)).build();
        // The load is asynchronous: the result arrives through this listener after doLoad has
        // returned.
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(10, code, message);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                List<NativeExpressVideoAd> list = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    // One wrapper per draw ad, in the SDK's order.
                    list.add(new KsVideoAd(ad));
                }
                listener.onAdsLoaded(list);
            }
        });
    }

    /**
     * One Kuaishou draw ad as a host ad; its events go to the request.
     */
    public class KsVideoAd implements NativeExpressVideoAd, KsDrawAd.AdInteractionListener {
        public final KsDrawAd ad;

        public KsVideoAd(KsDrawAd ad) {
            this.ad = ad;
            ad.setAdInteractionListener(this);
        }

        @Override
        public void render() {
            // Success is reported synchronously inside render(), so the host's listener runs
            // before render() returns.
            listener.onRenderSuccess(this);
        }

        @Override
        public View getExpressAdView() {
            // Asks the SDK for the draw view with the loader's activity on each call.
            return ad.getDrawView(activity);
        }

        @Override
        public void destroy() {
        }

        @Override
        public void onAdClicked() {
            // Kuaishou's click callback carries no view, so the draw view is fetched again to give
            // the host one.
            listener.onAdClicked(this, ad.getDrawView(activity));
        }

        @Override
        public void onAdShow() {
            listener.onAdShown(this);
        }

        @Override
        public void onVideoPlayStart() {
            listener.onVideoStart(this);
        }

        @Override
        public void onVideoPlayPause() {
            listener.onVideoPaused(this);
        }

        @Override
        public void onVideoPlayResume() {
            listener.onVideoContinue(this);
        }

        @Override
        public void onVideoPlayEnd() {
            listener.onVideoComplete(this);
        }

        @Override
        public void onVideoPlayError() {
            // The SDK supplies no code or message here, so the host always gets code 0 and "play
            // error".
            listener.onVideoError(this, 0, "play error");
        }
    }
}
