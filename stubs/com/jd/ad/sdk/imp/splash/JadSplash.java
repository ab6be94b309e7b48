// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * A load answers on the main looper: an empty placement id fails, otherwise it loads and renders
 * a view that reports its exposure once attached to a window.
 */
public class JadSplash {
    public final Activity activity;
    public final JadPlacementParams params;
    public final JadListener listener;

    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(params.placementId)) {
                    listener.onAdLoadFailed(10001, "empty placement id");
                    return;
                }
                View view = new View(activity);
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdExposure();
                    }

                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onAdLoadSuccess();
                listener.onAdRenderSuccess(view);
            }
        });
    }
}
