// Stand-in for the Sigmob ad SDK (com.sigmob.windad), absent here.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * An interstitial for one request: a load answers on the main looper (an empty placement id
 * fails), a show reports the play start.
 */
public class WindInterstitialAd {
    public final WindInterstitialAdRequest request;
    public WindInterstitialAdListener listener;
    public boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onInterstitialAdLoadError(new WindAdError(600100, "empty placement id"), request.placementId);
                } else {
                    ready = true;
                    listener.onInterstitialAdLoadSuccess(request.placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        listener.onInterstitialAdPlayStart(request.placementId);
    }
}
