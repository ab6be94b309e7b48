// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Loads answer on the main looper; an empty ad unit id fails. showAd adds the ad's view to the
 * container and reports the show.
 */
public class GMSplashAd {
    public final Activity activity;
    public final String adUnitId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GMSplashAdListener listener;
    public View view;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, Object networkInfo, final GMSplashAdLoadCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onSplashAdLoadFail(new AdError(40006, "empty ad unit id"));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        view = new View(activity);
        container.addView(view);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
