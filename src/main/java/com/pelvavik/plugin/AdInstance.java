package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * The reward video listener: load, cache, show, click, reward, completion, close and playback
 * errors of one reward ad.
 */
public interface AdInstance extends CommonListener {
    void onAdLoaded(RewardAdAdapterBase ad);

    void onRewardVideoCached();

    void onAdShow();

    void onAdClicked();

    /** The video was verified: the user earns the reward. */
    void onReward();

    void onVideoComplete();

    void onVideoError(int type, int code, String message);

    void onAdClosed();
}
