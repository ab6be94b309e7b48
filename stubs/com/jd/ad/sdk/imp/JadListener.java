// Stand-in for the JD ad SDK (com.jd.ad.sdk), absent here.
package com.jd.ad.sdk.imp;

import android.view.View;

public interface JadListener {
    void onAdLoadSuccess();

    void onAdRenderSuccess(View view);

    void onAdLoadFailed(int code, String msg);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();

    void onAdRenderFailed(int code, String message);
}
