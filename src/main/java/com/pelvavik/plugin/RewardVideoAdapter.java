/*
 * Loads and shows a rewarded video through the com.bytedance.msdk GMRewardAd API and forwards its
 * callbacks to the host CommonListener. doLoad initialises the SDK, builds the slot from adConfig,
 * attaches RewardInteractionListener, and then starts the load with RewardLoadCallback. showAd
 * relies on rewardAd, which only doLoad creates. Each callback checks the listener through a
 * static accessor before forwarding; every accessor returns the same field.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdapter extends RewardAdAdapterBase {
    /**
     * Load-stage callbacks. onAdLoaded passes the adapter itself, so the host shows the ad through
     * this object.
     */
    public class RewardLoadCallback implements GMRewardedAdLoadCallback {

        @Override
        public void onRewardVideoCached() {
            if (getCachedListener(RewardVideoAdapter.this) != null) {
                listener.onRewardVideoCached();
            }
        }

        @Override
        public void onRewardVideoAdLoad() {
            if (getLoadListener(RewardVideoAdapter.this) != null) {
                listener.onAdLoaded(RewardVideoAdapter.this);
            }
        }

        @Override
        public void onRewardVideoLoadFail(@NonNull AdError adError) {
            if (getLoadFailListener(RewardVideoAdapter.this) != null) {
                // Load failures carry getAdType(), which is 18, together with the SDK's own code
                // and message.
                listener.onError(getAdType(), adError.code, adError.message);
            }
        }
    }

    /**
     * Playback-stage callbacks, attached to rewardAd before the load starts.
     */
    public class RewardInteractionListener implements GMRewardedAdListener {

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            if (getRewardListener(RewardVideoAdapter.this) != null) {
                // The RewardItem's contents are not passed on; the host only learns that a reward
                // was verified.
                listener.onReward();
            }
        }

        @Override
        public void onRewardedAdShow() {
            if (getShowListener(RewardVideoAdapter.this) != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onRewardClick() {
            if (getClickListener(RewardVideoAdapter.this) != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            if (getClosedListener(RewardVideoAdapter.this) != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoComplete() {
            if (getAdListener(RewardVideoAdapter.this) != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (getVerifyListener(RewardVideoAdapter.this) != null) {
                // Video errors are reported with code -1 and an empty message, because the SDK
                // callback supplies neither.
                listener.onVideoError(getAdType(), -1, "");
            }
        }

        /**
         * Skips are not forwarded, so the host gets no event when the user skips.
         */
        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardedAdShowFail(@NonNull AdError adError) {
            if (getShowFailListener(RewardVideoAdapter.this) != null) {
                listener.onError(getAdType(), adError.code, adError.message);
            }
        }
    }

    /**
     * Null until doLoad runs, and replaced by a new instance on every load.
     */
    public GMRewardAd rewardAd;

    public RewardVideoAdapter(Activity activity, AdConfig adConfig, AdInstance listener) {
        super(activity, adConfig, listener);
    }

    /**
     * These accessors all return the same inherited listener field. The name used at each call
     * site does not change what is checked.
     */
    public static CommonListener getAdListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getVerifyListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getRewardListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getLoadFailListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getLoadListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getShowListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getCachedListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getShowFailListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getClickListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    public static CommonListener getClosedListener(RewardVideoAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void doLoad() {
        Context context = activity.getApplicationContext();
        // The SDK is initialised on every load, using the application context rather than the
        // activity.
        AdSdkInitializer.initGromoreAd(context, adConfig.appId, adConfig.appName);
        rewardAd = new GMRewardAd(activity, adConfig.adUnitId);
        // Any orientation other than 2 becomes 1, so a value of 0 or 3 loads as 1.
        final int orientation = adConfig.orientation == 2 ? 2 : 1;
        Map<String, String> customData = new HashMap<>();
        String pangleCustomData = adConfig.customData;
        // Non-empty custom data is stored under two keys with the same value. A null or empty
        // value sends an empty map.
        if (!TextUtils.isEmpty(pangleCustomData)) {
            customData.put("pangle", pangleCustomData);
            customData.put("", pangleCustomData);
        }
        String userId = adConfig.userId;
        // A null or empty user ID is replaced by the literal "" so the builder never receives
        // null.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        GMAdSlotRewardVideo rewardVideoAdSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(adConfig.muted)
                .setCustomData(customData)
                .setUserID(userId)
                .setUseSurfaceView(true)
                .setOrientation(orientation)
                .build();
        rewardAd.setRewardAdListener(new RewardInteractionListener());
        rewardAd.loadAd(rewardVideoAdSlot, new RewardLoadCallback());
    }

    @Override
    public void showAd(Activity activity) {
        // Throws NullPointerException if doLoad has not run, because rewardAd is only assigned
        // there.
        rewardAd.showRewardAd(activity);
    }

    @Override
    public int getAdType() {
        // Also passed as the ad type with every error this adapter reports.
        return 18;
    }

}
