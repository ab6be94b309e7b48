/*
 * Wraps a com.bytedance.msdk interstitial ad behind the plugin's full-screen ad base. doLoad
 * initialises the SDK, creates the ad for the configured unit, builds a slot from the configured
 * size and mute flag, attaches the show-event listener and starts the load. The SDK's load and
 * show callbacks are forwarded to the AdHandle listener, with type 18 on errors. show displays the
 * loaded ad and destroy releases it.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class InterstitialAdView extends FullScreenAdBase {

    /**
     * Null until doLoad runs; show and destroy do nothing while it is null.
     */
    public GMInterstitialAd interstitialAd;
    public InterstitialAdView(Activity activity, AdConfig adConfig, AdHandle listener) {
        super(activity, adConfig, listener);

    }



    @Override
    public int getAdType() {
        // This value is the type passed with every error this wrapper reports.
        return 18;
    }

    @Override
    public void doLoad() {
        // 1.初始化MSDK
        AdSdkInitializer.initGromoreAd(activity.getApplicationContext(), adConfig.appId, adConfig.appName);
        interstitialAd = new GMInterstitialAd(activity, adConfig.adUnitId);

        // 1.创建全屏广告请求参数AdSlot, 具体参数含义参考文档
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                /**
                 * 设置期望广告的宽高，单位dp，代表代码位的宽高，最好和代码位宽高比一样，允许有一定偏差.
                 * 此设置影响广告最终尺寸大小，也可通过服务端设置.
                 */
                .setImageAdSize(adConfig.width, adConfig.height)
                .setMuted(adConfig.muted) /*设置声音控制，控制视频是否有声音*/
                .build();


        // 2.加载全屏次广告,设置插屏事件监听器
        interstitialAd.setAdInterstitialListener(new InterstitialListener());

        // 3.加载广告，获取广告状态接口
        interstitialAd.loadAd(adSlot, new LoadCallback());
    }

    @Override
    public void destroy() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Shows with the activity passed in, which can differ from the activity the ad was created
     * with.
     */
    public void show(Activity activity) {
        if(interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    public class LoadCallback implements GMInterstitialAdLoadCallback  {

        public void onInterstitialLoad() {
            if(listener!=null){
                // Passes this wrapper, not the SDK object, so the receiver can later call show or
                // destroy on it.
                listener.onAdLoaded(InterstitialAdView.this);
            }

        }

        public void onInterstitialLoadFail(@NonNull AdError error) {
            if(listener!=null){
                // Load failures and show failures both use getAdType(), so the type alone does not
                // tell the listener which one happened.
                listener.onError(getAdType(), error.code,error.message);
            }

        }
    }

    public class InterstitialListener implements GMInterstitialAdListener{

        public void onInterstitialAdClick() {
            if(listener!=null){
                listener.onClick();
            }


        }

        public void onInterstitialShow() {
            if(listener!=null){
                listener.onShow();
            }
        }

        public void onInterstitialClosed() {
            if(listener!=null){
                listener.onClose();
            }
        }

        public void onInterstitialShowFail(@NonNull AdError error) {
            if(listener!=null){
                listener.onError(getAdType(), error.code,error.message);
            }
        }

        /**
         * Leaving the app and the opened event are not forwarded to the listener.
         */
        public void onAdLeftApplication() {

        }

        public void onAdOpened() {

        }
    }
}
