// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

/** The full-screen form of the interstitial: loads, shows and reports like GMInterstitialAd. */
public class GMInterstitialFullAd extends GMInterstitialAd {

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
