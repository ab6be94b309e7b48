// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * An interstitial for one ad unit id: loadAd answers on the main looper (an empty id fails),
 * showAd reports the show.
 */
public class GMInterstitialAd {
    public final String adUnitId;
    public GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, final GMInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onInterstitialLoadFail(new AdError(40006, "empty ad unit id"));
                } else {
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        listener.onInterstitialShow();
    }

    public void destroy() {
    }
}
