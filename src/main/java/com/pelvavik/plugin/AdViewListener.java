package com.pelvavik.plugin;

import android.view.ViewGroup;

/**
 * A loaded splash that the host's SplashAd2 can show into a container and destroy.
 */
public interface AdViewListener {
    void showAd(ViewGroup container);

    void destroy();
}
