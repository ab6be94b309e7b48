// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * A load answers on the main looper (an empty placement id fails); a show reports exposure.
 */
public class JadInterstitial {
    public final JadPlacementParams params;
    public final JadListener listener;

    public JadInterstitial(Activity activity, JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(params.placementId)) {
                    listener.onAdLoadFailed(10001, "empty placement id");
                } else {
                    listener.onAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        listener.onAdExposure();
    }
}
