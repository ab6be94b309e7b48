/*
 * Turns the ad SDK's dislike feedback for one native express ad into a close: a selection detaches
 * that ad's view and notifies the listener of the loader that owns the wrapper, while show, cancel
 * and refuse do nothing.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final NativeExpressAdLoader.NativeExpressAdWrapper expressAd;

    public DislikeCallback(NativeExpressAdLoader.NativeExpressAdWrapper expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onShow() {

    }

    /**
     * The two-argument form forwards with enforce set to true, and the three-argument handler
     * ignores the flag either way.
     */
    public void onSelected(int position, String value) {
        onSelected(position, value, true);
    }

    /**
     * Any dislike choice removes the express view and reports it as closed to its loader's
     * listener. Exceptions here are swallowed.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        try {
            CommonUtils.detachView(expressAd.getNativeExpressView());
            if (expressAd.loader.listener != null) {
                expressAd.loader.listener.onAdClosed(expressAd);
            }
        } catch (Throwable throwable) {
        }

    }

    @Override
    public void onCancel() {
    }

    public void onRefuse() {

    }
}
