/*
 * Loads and shows a reward video ad through QySdk. doLoad initializes the SDK and requests an ad
 * with a slot built from adConfig. RewardLoadListener keeps the loaded ad, attaches a
 * RewardInteractionListener and reports the loader as loaded, after which showAd can display it.
 * SDK events go to the loader's listener with ad type 13, the value of getAdType.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

public class RewardVideoAdLoader extends RewardAdAdapterBase {
    
    public class RewardInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {

        @Override
        public void onAdClick() {
            if (RewardVideoAdLoader.this.listener != null) {
                RewardVideoAdLoader.this.listener.onAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (RewardVideoAdLoader.this.listener != null) {
                RewardVideoAdLoader.this.listener.onAdClosed();
            }
        }

        @Override
        public void onAdShow() {
            if (RewardVideoAdLoader.this.listener != null) {
                RewardVideoAdLoader.this.listener.onAdShow();
            }
            // The show is reported even when no listener is set.
            reportShow();
        }

        @Override
        public void onVideoComplete() {
            if (RewardVideoAdLoader.this.listener != null) {
                // Finishing the video grants the reward first, then reports completion.
                RewardVideoAdLoader.this.listener.onReward();
                RewardVideoAdLoader.this.listener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError(int errorCode) {
            if (RewardVideoAdLoader.this.listener != null) {
                // The SDK gives only a code, so the message passed on is null.
                RewardVideoAdLoader.this.listener.onVideoError(13, errorCode, null);
            }
        }

    }
    
    public class RewardLoadListener implements IQYNative.RewardVideoAdListener {

        @Override
        public void onError(int errorCode) {
            if (RewardVideoAdLoader.this.listener != null) {
                // The SDK supplies only a numeric code, so the message is always the fixed
                // SDK_NO_AD_MATCH message.
                RewardVideoAdLoader.this.listener.onError(13, errorCode, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        @Override
        public void onRewardVideoAdLoad(IQyRewardVideoAd ad) {
            // The ad is stored and wired to its interaction listener before onAdLoaded, so showAd
            // works from inside that callback.
            rewardVideoAd = ad;
            rewardVideoAd.setRewardVideoAdInteractionListener(new RewardInteractionListener());

            if (listener != null) {
                listener.onAdLoaded(RewardVideoAdLoader.this);
            }
        }
    }

    /**
     * Null until a load succeeds; showAd does nothing while it is null.
     */
    public IQyRewardVideoAd rewardVideoAd;

    public RewardVideoAdLoader(Activity activity, AdConfig config, AdInstance listener) {
        super(activity, config, listener);
    }

    @Override
    public int getAdType() {
        return 13;
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initIqiyiAd(activity, adConfig.appId, adConfig.appSecret);
        // Requests deep links, muting from adConfig, orientation 1 and the config's code id; the
        // timeout is adConfig.timeout cast to int.
        QySdk.getAdClient().createAdNative(activity).
        loadRewardVideoAd(QyAdSlot.newQyAdSlot()
                .supportDeeplink(true)
                .isMute(adConfig.mute)
                .rewardVideoAdOrientation(1)
                .codeId(adConfig.codeId)
                .timeout((int) adConfig.timeout)
                .build(), new RewardLoadListener());
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd !=null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }

    }

}
