package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Marks the Pangle SDK initialised once its init succeeds. */
public class TouTiaoListener implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        TouTiaoInitState.initialized = true;
    }

    @Override
    public void fail(int code, String message) {
    }
}
