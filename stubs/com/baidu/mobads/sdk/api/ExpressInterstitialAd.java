// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), absent here.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * An interstitial for one ad place id: a load answers on the main looper (an empty id fails),
 * a show reports exposure.
 */
public class ExpressInterstitialAd {
    public final String adPlaceId;
    public ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNoAd(1040001, "empty ad place id");
                } else {
                    listener.onADLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        listener.onADExposed();
    }
}
