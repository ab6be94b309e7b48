package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.download.DownloadAdConfirmListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

/**
 * Base of the view-based ads: keeps the view params and finds the container the ad's view is shown
 * in. Each is a host SplashAd.
 */
public abstract class AdHostAware extends AbstractAdLoader<AdEventListener> implements SplashAd {
    public AdParams adParams;
    /**
     * Set once the open layout and post-show task have run for this view.
     */
    public boolean openHandled = false;
    /**
     * How long a shown splash stays up after its network dismisses it, when the config's flags
     * are on; 0 closes it at once.
     */
    public long timeoutMillis = 0;
    public View iconView;
    public DownloadAdConfirmListener downloadConfirmListener;
    /**
     * The listener under the names the adapters use; the same object as listener.
     */
    public final AdEventListener eventListener;
    public final AdEventListener splashListener;

    public AdHostAware(Activity activity, AdConfig adConfig, AdParams adParams, AdEventListener listener) {
        super(activity, adConfig, listener);
        this.adParams = adParams;
        this.eventListener = listener;
        this.splashListener = listener;
    }

    /**
     * The loaded network ad, or null before it loads.
     */
    public abstract Object getAd();

    /**
     * The group the ad's view goes into: the ViewHost's layout, null before it is attached.
     */
    public ViewGroup getContentContainer() {
        return adParams == null ? null : ((ViewHost) adParams).getTopView();
    }

    public View getIconView() {
        return iconView;
    }

    @Override
    public void setDownloadConfirmListener(DownloadAdConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
