// Stand-in for the Sigmob ad SDK (com.sigmob.windad), absent here.
package com.sigmob.windad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

/**
 * A splash for the request's placement: loadAdOnly answers on the main looper (an empty id
 * fails); show adds the ad's view to the container and reports the show.
 */
public class WindSplashAD {
    public final Context context;
    public final WindSplashAdRequest request;
    public final WindSplashADListener listener;

    public WindSplashAD(Context context, WindSplashAdRequest request, WindSplashADListener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onSplashAdFailToLoad(new WindAdError(600100, "empty placement id"), request.placementId);
                } else {
                    listener.onSplashAdSuccessLoad(request.placementId);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        container.addView(new View(context));
        listener.onSplashAdShow(request.placementId);
    }
}
