package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final NativeExpressAdLoader.NativeExpressAdWrapper holder;

    public DislikeCallback(NativeExpressAdLoader.NativeExpressAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public void onShow() {

    }

    /**
     * The two-argument form forwards with enforce set to true.
     */
    public void onSelected(int position, String value) {
        onSelected(position, value, true);
    }

    /**
     * Any dislike choice removes the express view and reports it as closed to the holder's
     * listener. Exceptions here are swallowed.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        try {
            CommonUtils.detachView(holder.getNativeExpressView());
            if (holder.adHolder.listener != null) {
                holder.adHolder.listener.onAdClosed(holder);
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
