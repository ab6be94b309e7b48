/*
 * Loads native express ads through the com.bytedance.msdk ad SDK and hands them to an
 * ExpressAdListener as NativeExpressAd wrappers. doLoad initializes the SDK, builds the ad slot
 * from adConfig and the screen size, and starts the load. NativeLoadCallback wraps each non-null
 * ad. Each wrapper registers itself as that ad's listener and forwards clicks, shows and render
 * results to the same listener, tagged with itself. Calling render() on a wrapper starts that ad's
 * render, and the result comes back as onRenderSuccess or onRenderFail.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdLoader extends AbstractAdLoader<ExpressAdListener> {

    public GMUnifiedNativeAd nativeAd;

    public NativeExpressAdLoader(Activity activity, AdConfig adConfig, AdRequestParams requestParams, ExpressAdListener listener) {
        super(activity, adConfig, listener);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initGromoreAd(activity.getApplicationContext(),adConfig.appId,adConfig.appKey);

        nativeAd = new GMUnifiedNativeAd(activity, adConfig.posId);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width falls back to the screen width in dp: a 1080-pixel-wide screen at density 3.0
        // gives 360. Height falls back to 0 when expectedHeight is not positive.
        int width = adConfig.expectedWidth > 0 ? (int)adConfig.expectedWidth : (int)(dm.widthPixels / dm.density);
        int height = adConfig.expectedHeight > 0 ? (int)adConfig.expectedHeight : 0;
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .setMuted(adConfig.muted)
                .setAdCount(PluginHelper.getClampedAdCount(adConfig))
                .build();
        nativeAd.loadAd(slot, new NativeLoadCallback());
    }

    @Override
    public int getType() {
        return 18;
    }

    public class NativeExpressAdWrapper implements NativeExpressAd,GMNativeExpressAdListener {

         /**
          * Filled by the first getNativeExpressView call only; later calls return a fresh
          * getExpressView result without updating it. onAdClick reports a null view if the view
          * was never fetched or its reference is cleared.
          */
         public WeakHolder<View> viewRef;
         public final GMNativeAd gmNativeAd;
         public final NativeExpressAdLoader loader = NativeExpressAdLoader.this;

        public NativeExpressAdWrapper(GMNativeAd gmNativeAd) {
            this.gmNativeAd = gmNativeAd;
            this.gmNativeAd.setNativeAdListener(this);
            try{
                if(this.gmNativeAd!=null){
                    // A failure while setting the dislike callback is swallowed, so the wrapper is
                    // still created and usable.
                    this.gmNativeAd.setDislikeCallback(activity,new DislikeCallback(this));
                }
            }catch (Throwable t){

            }
        }

        @Override
        public void destroy() {
            if(gmNativeAd!=null){
                gmNativeAd.destroy();
            }
        }

        @Override
        public View getNativeExpressView() {
            View view = gmNativeAd.getExpressView();
            if (viewRef == null) {
                viewRef = new WeakHolder<>();
                viewRef.set(view);
            }
            return view;
        }

        @Override
        public void onAdClick() {
            if(listener!=null){
                View view = null;
                if (viewRef != null && viewRef.ref != null) {
                    view = viewRef.ref.get();
                }
                listener.onAdClicked(this,view);
            }
        }

        @Override
        public void onAdShow() {
            if(listener!=null){
                listener.onAdShow(this);
            }
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            if(listener!=null){
                listener.onRenderFail(this);
            }
        }

        @Override
        public void onRenderSuccess(float width, float height) {
            if(listener!=null){
                listener.onRenderSuccess(this);
            }
        }

        @Override
        public void render() {
            gmNativeAd.render();
        }
    }

    public class NativeLoadCallback implements GMNativeAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
            if(listener!=null){
                List<NativeExpressAd> adList = new ArrayList<>();
                // Null entries are skipped, so the list handed on can be shorter than the SDK's
                // list, or even empty; an empty list is still passed on.
                for (GMNativeAd adObject: ads) {
                    if (adObject != null) {
                        adList.add(new NativeExpressAdWrapper(adObject));
                    }
                }
                if(listener!=null){
                    listener.onNativeExpressAdLoad(adList);
                }
            }

        }

        @Override
        public void onAdLoadedFail(@NonNull com.bytedance.msdk.api.AdError adError) {

            if(listener!=null){
                // Load failures carry getType(), which is 18, together with the SDK's own error
                // code and message.
                listener.onError(getType(),adError.code,adError.message);
            }
        }
    }
}
