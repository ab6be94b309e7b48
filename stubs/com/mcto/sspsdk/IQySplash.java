// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), absent here.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

/**
 * A splash; its view reports the show once attached to a window.
 */
public class IQySplash {
    public final View view;
    public IAdInteractionListener listener;

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }

    public IQySplash(Context context) {
        view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
