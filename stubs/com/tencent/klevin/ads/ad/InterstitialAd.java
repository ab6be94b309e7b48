// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial: load answers on the main looper (position 0, none, is
 * an error), show reports the show.
 */
public class InterstitialAd {
    public InterstitialAdListener listener;

    public interface InterstitialAdLoadListener {
        void onAdLoadError(int code, String message);

        void onAdLoaded(InterstitialAd ad);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();
    }

    public static void load(final InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (request.posId == 0) {
                    listener.onAdLoadError(1, "empty position id");
                } else {
                    listener.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onAdShow();
    }
}
