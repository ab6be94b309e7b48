// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), absent here.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A draw video ad; its view is a plain View made on first use. */
public class KsDrawAd {
    public View drawView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new View(context);
        }
        return drawView;
    }
}
