package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * What a view ad adapter reports to the task that started it: errors, and its view once rendered.
 */
public interface AdCallback2 extends CommonListener {
    void onRenderSuccess(View view);
}
