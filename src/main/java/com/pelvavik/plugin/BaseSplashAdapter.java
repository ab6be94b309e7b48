/*
 * A splash ad view base that sets its countdown interval and overall timeout from the ad config's
 * flags, holds the ad's view weakly, and reports exposure once. show() and startCountdown() both
 * lead to reportExposure, and the reported flag limits that method to a single run. That run hands
 * the activity, config, top and bottom views and content container to a plugin-backed reporter.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class BaseSplashAdapter extends BaseInterstitialView {

    public long countdownIntervalMillis = 1000L;
    public WeakReference<View> viewRef;
    public boolean reported = false;
    public boolean finished = false;
    public TextView countdownView;

    public BaseSplashAdapter(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, adParams, listener);

        // Mode 1 fixes the interval at 1000 ms. Mode 2 uses a fifth of the configured duration,
        // e.g. 5000 ms gives 1000 ms, but only when the duration is at least 5000 ms. Other cases
        // keep the 1000 ms default and the inherited timeout.
        if (null != this.adConfig && null != this.adConfig.flags) {
            int mode = this.adConfig.flags.mode;
            if (mode == 1) {
                setTimeout(1000);
            } else if (mode == 2) {
                long duration = this.adConfig.flags.durationMillis;
                if (duration >= 5000) {
                    setTimeout(duration / 5);
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            reportExposure();
        } catch (Exception e) {
        }
    }

    @Override
    public View createAdView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void reportExposure() {
        // Needs a config and an attached content container; the flag is set before reporting, so a
        // failed report is not tried again.
        if (null == adConfig || null == getContentContainer() || reported) {
            return;
        }
        reported = true;
        ViewGroup bottomTarget = null;
        ViewGroup topTarget = null;
        if (null != adParams) {
            // A non-null adParams must be a ViewHost, since this cast runs before the try.
            topTarget = ((ViewHost) adParams).getTopView();
            bottomTarget = ((ViewHost) adParams).getBottomView();
        }
        Object[] items = new Object[]{activity, adConfig, topTarget, bottomTarget, this.getContentContainer()};
        ExposureReporter reporter = new ExposureReporter();
        try {
            PluginHelper.putAdItems(1, items);
            // The report is sent only when plugin slot 1 has both a class loader and a config; the
            // items are registered either way.
            boolean hasReportServer = PluginLoader.getPluginClassLoader(1) != null &&
                    PluginLoader.getPluginConfig(1) != null;
            if (hasReportServer) {
                reporter.report(1, 1, items);
            }
        } catch (Exception e) {
        } finally {
            // Released in finally so the registered items do not outlive this call even when
            // reporting throws.
            PluginHelper.releaseAdItems(items);
        }
    }

    /**
     * Reports the exposure when the ad's view comes on screen; like show(), only the first time
     * counts.
     */
    public void startCountdown() {
        reportExposure();
    }

    /**
     * The countdown label over the ad, added to the content container on first use; null before
     * the ad is attached.
     */
    public TextView getCountdownView() {
        ViewGroup content = getContentContainer();
        if (countdownView == null && content != null) {
            countdownView = new TextView(activity);
            content.addView(countdownView);
        }
        return countdownView;
    }

    /**
     * The argument sets only the countdown interval; the overall timeout is drawn anew on each
     * call regardless of it.
     */
    public void setTimeout(long value) {
        countdownIntervalMillis = value;
        // overall timeout is randomized between 4 and 7 seconds
        super.timeoutMillis = (long) (Math.random() * 3000 + 4000);
    }

    public void setView(View view) {
        if (null != view) {
            // A null view keeps any earlier reference; once the weakly held view is collected,
            // createAdView returns null.
            viewRef = new WeakReference<>(view);
        }
    }
}
