// Stand-in for the Klevin ad SDK (com.tencent.klevin), absent here.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * A splash: load answers on the main looper (position 0, none, is an
 * error), show reports the show.
 */
public class SplashAd {
    public SplashAdListener listener;

    public interface SplashAdLoadListener {
        void onAdLoadError(int code, String message);

        void onAdLoaded(SplashAd ad);
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdSkip();
    }

    public static void load(final SplashAdRequest request, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (request.posId == 0) {
                    listener.onAdLoadError(1, "empty position id");
                } else {
                    listener.onAdLoaded(new SplashAd());
                }
            }
        });
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onAdShow();
    }
}
