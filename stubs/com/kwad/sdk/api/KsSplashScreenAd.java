// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * A splash made from its scene; its view reports the show start once attached to a window.
 */
public class KsSplashScreenAd {
    public final KsScene scene;
    public SplashScreenAdInteractionListener listener;

    public KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
