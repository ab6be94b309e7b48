// Stand-in for the Huawei ad SDK (com.huawei.openalliance.ad.inter), absent here.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.inter.listeners.SplashAdListener;

/**
 * A splash for one ad id: a load answers on the main looper (an empty id fails); show adds the
 * ad's view to the container and reports the show.
 */
public class SplashAd {
    public final Context context;
    public String adId;
    public SplashAdListener listener;

    public SplashAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(SplashAdListener listener) {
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

    public void show(ViewGroup container) {
        container.addView(new View(context));
        listener.onAdShowed();
    }
}
