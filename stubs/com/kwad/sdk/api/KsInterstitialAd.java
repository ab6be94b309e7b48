// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

import android.app.Activity;

/** An interstitial; showing it reports the show. */
public class KsInterstitialAd {
    public AdInteractionListener interactionListener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onPageDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showInterstitialAd(Activity activity) {
        interactionListener.onAdShow();
    }
}
