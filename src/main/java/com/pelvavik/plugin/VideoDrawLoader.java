/*
 * Loads Baidu express ads as draw video ads for a NativeVideoExpressLoader request. doLoad creates
 * a manager for posId and asks it for express ads. Each ad returned is wrapped as a BaiduDrawAd,
 * and the whole list goes to the request in one call. Each wrapper registers itself as its ad's
 * interaction listener, so clicks, exposure and render success reach the request with that
 * wrapper. No SDK initialiser is called here.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads Baidu express draw video ads (sdkType 8) and hands them to the request as host draw video
 * ads.
 */
public class VideoDrawLoader extends AbstractAdLoader<NativeVideoExpressLoader.VideoAdRequest> {

    public VideoDrawLoader(Activity activity, AdConfig spec, NativeVideoExpressLoader.VideoAdRequest request) {
        super(activity, spec, request);
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void doLoad() {
        // A new manager is built for every load, with the activity and posId.
        new BaiduNativeManager(activity, adConfig.posId).loadExpressAd(new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                // The failure code and message go to the request with network number 8.
                listener.onError(8, code, message);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
                List<NativeExpressVideoAd> list = new ArrayList<>();
                // Ads are wrapped in the order the SDK returned them; an empty list is still
                // passed on.
                for (ExpressResponse ad : ads) {
                    list.add(new BaiduDrawAd(ad));
                }
                listener.onAdsLoaded(list);
            }
        });
    }

    /**
     * One Baidu express ad as a host draw video ad; its events go to the request.
     */
    public class BaiduDrawAd extends DrawVideoAdBase implements ExpressResponse.ExpressInteractionListener {
        public final ExpressResponse ad;

        public BaiduDrawAd(ExpressResponse ad) {
            this.ad = ad;
            // Registering here, before render() can be called, means no render or click event is
            // missed.
            ad.setInteractionListener(this);
        }

        @Override
        public void render() {
            ad.render();
        }

        @Override
        public View getExpressAdView() {
            return ad.getExpressAdView();
        }

        @Override
        public void onAdClick() {
            // The click carries the ad's current express view along with the wrapper.
            listener.onAdClicked(this, ad.getExpressAdView());
        }

        @Override
        public void onAdExposed() {
            listener.onAdShown(this);
        }

        @Override
        public void onAdRenderSuccess(View view, float width, float height) {
            // The rendered width and height are not passed on; only the wrapper is.
            listener.onRenderSuccess(this);
        }

        /** The host listener has no render failure call. */
        @Override
        public void onAdRenderFail(View view, String message, int code) {
        }
    }
}
