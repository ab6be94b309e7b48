package com.pelvavik.plugin;

import android.view.View;

/**
 * The banner kind: what a banner adapter reports through.
 */
public final class BannerLoader {

    public interface Callback extends AdCallback2 {
        void onShow();

        void onClick(View view);

        void onDismiss();
    }
}
