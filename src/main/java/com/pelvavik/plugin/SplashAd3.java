/*
 * Loads a splash ad through the Jad SDK and reports it to the inherited event listener once it has
 * rendered. doLoad turns the config into placement parameters (tolerate time, click-area type and
 * size) and starts the load. SplashListener stores the rendered view with setView, then signals
 * onAdLoaded, and showAd calls show only once the ad object exists. Load and render failures both
 * report type 14 with the SDK's code but a fixed no-match message.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;

public class SplashAd3 extends BaseSplashAdapter implements AdViewListener {
    public JadSplash splashAd;

    public SplashAd3(Activity activity, AdConfig config, AdParams params, AdEventListener listener) {
        super(activity, config, params, listener);
    }

    @Override
    public void doLoad() {
        AdSdkInitializer.initJdAd(this.activity, adConfig.appId);
        // timeout is a whole number of milliseconds, so the division is integral: 2500 gives 2
        // seconds, while anything under 1000 gives 0 and falls back to 3.5.
        float tolerateTime = (adConfig.timeout / 1000);
        if (tolerateTime < 1) {
            tolerateTime = 3.5f;
        }
        JadPlacementParams.Builder builder = new JadPlacementParams.Builder().setPlacementId(adConfig.posId).setTolerateTime(tolerateTime).setSkipTime(5);
        try {
            // An empty or unknown clickAreaType keeps 2, the same value as open; close maps to 3
            // and openFalse maps to 1.
            int type = 2;
            String clickAreaType = adConfig.clickAreaType;
            if (!TextUtils.isEmpty(clickAreaType)) {
                if (clickAreaType.equals("open")) {
                    type = 2;
                } else if (clickAreaType.equals("close")) {
                    type = 3;
                } else if (clickAreaType.equals("openFalse")) {
                    type = 1;
                }
            }
            builder.setSplashAdClickAreaType(type);
        } catch (Throwable e) {

        }
        float expressViewWidth;
        float expressViewHeight;
        // The attached ad view's current size wins over the config; a view that has not been laid
        // out yet measures 0 and triggers the screen-size fallback.
        if (this.getAdView() != null) {
            expressViewWidth = DeviceInfoUtil.toDp(this.activity, this.getAdView().getWidth());
            expressViewHeight = DeviceInfoUtil.toDp(this.activity, this.getAdView().getHeight());
        } else {
            expressViewWidth = adConfig.width;
            expressViewHeight = adConfig.height;
        }
        // If either side is not positive, both are replaced with the full screen in dp; for
        // example, width 360 with height 0 makes both sides screen values.
        if (expressViewWidth <= 0 || expressViewHeight <= 0) {
            int widthPixels = DeviceInfoUtil.getScreenWidth(this.activity);
            int heightPixels = DeviceInfoUtil.getScreenHeight(this.activity);
            expressViewWidth = DeviceInfoUtil.toDp(this.activity, widthPixels);
            expressViewHeight = DeviceInfoUtil.toDp(this.activity, heightPixels);
        }
        builder.setSize(expressViewWidth, expressViewHeight);
        splashAd = new JadSplash(activity, builder.build(), new SplashListener());
        splashAd.loadAd();
    }

    @Override
    public Object getAd() {
        return splashAd;
    }

    @Override
    public int getAdType() {
        return 14;
    }

    /**
     * The container is ignored; the rendered view is shown once the ad has loaded.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (getAd() != null) {
            show();
        }
    }

    public class SplashListener implements JadListener {
        @Override
        public void onAdLoadSuccess() {
        }

        @Override
        public void onAdRenderSuccess(View view) {
            // Loaded is reported only after rendering, and not at all for a finishing activity or
            // a null view; in that case this listener ends the load with neither success nor
            // error.
            if (!activity.isFinishing() && view != null) {
                setView(view);
                eventListener.onAdLoaded(SplashAd3.this);
            }
        }

        @Override
        public void onAdLoadFailed(int code, String msg) {
            if (eventListener != null) {
                eventListener.onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        @Override
        public void onAdExposure() {
            if (eventListener != null) {
                eventListener.onAdShow();
            }

        }

        @Override
        public void onAdClicked() {
            if (eventListener != null) {
                eventListener.onAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            if (eventListener != null) {
                eventListener.onAdDismiss();
            }
        }

        @Override
        public void onAdRenderFailed(int code, String message) {
            if (eventListener != null) {
                eventListener.onError(14, code, AdErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

    }

}
