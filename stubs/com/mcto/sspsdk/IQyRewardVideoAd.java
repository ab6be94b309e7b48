// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

import android.app.Activity;

/** A reward video; showing it reports the show. */
public class IQyRewardVideoAd {
    public IAdInteractionListener interactionListener;

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onVideoComplete();

        void onVideoError(int errorCode);
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }
}
