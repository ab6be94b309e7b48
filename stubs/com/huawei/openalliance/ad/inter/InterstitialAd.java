// Stand-in for the Huawei ad SDK (com.huawei.openalliance.ad.inter), absent here.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

/**
 * An interstitial for one ad id: a load answers on the main looper (an empty id fails), a show
 * reports the open.
 */
public class InterstitialAd {
    public String adId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(204);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        listener.onAdOpened();
    }
}
