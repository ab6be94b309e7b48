// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

public class KsLoadManager {
    /** A page for the scene's position; position 0 (none) gives null. */
    public KsContentPage loadContentPage(KsScene scene) {
        return scene.posId == 0 ? null : new KsContentPage();
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(java.util.List<KsDrawAd> ads);
    }

    /** Answers on the main looper with one draw ad for the scene; position 0 (none) is an error. */
    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "empty position id");
                } else {
                    listener.onDrawAdLoad(java.util.Collections.singletonList(new KsDrawAd()));
                }
            }
        });
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(java.util.List<KsInterstitialAd> ads);
    }

    /** Answers on the main looper with one interstitial for the scene; position 0 (none) is an error. */
    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "empty position id");
                } else {
                    listener.onInterstitialAdLoad(java.util.Collections.singletonList(new KsInterstitialAd()));
                }
            }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /** Answers on the main looper with a splash for the scene; position 0 (none) is an error. */
    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "empty position id");
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                }
            }
        });
    }
}
