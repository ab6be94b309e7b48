// Stand-in for the GDT ad SDK (com.qq.e), absent here.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * An interstitial for one position id: a load answers on the main looper (an empty id fails),
 * a show reports exposure.
 */
public class UnifiedInterstitialAD {
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public boolean destroyed;
    /** The ad made last, so a test can reach one the plug-in keeps to itself. */
    public static UnifiedInterstitialAD last;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
        last = this;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "empty position id"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    /** The full-screen form loads the same way. */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void destroy() {
        destroyed = true;
    }
}
