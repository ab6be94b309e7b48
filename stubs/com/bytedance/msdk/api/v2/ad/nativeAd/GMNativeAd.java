// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * An express native ad made from its slot: its view is a plain View; render() reports success at
 * the slot's size. The listeners set are kept in public fields.
 */
public class GMNativeAd {
    public final GMAdSlotNative slot;
    public final View expressView;
    public GMNativeExpressAdListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public GMNativeAd(Context context, GMAdSlotNative slot) {
        this.slot = slot;
        expressView = new View(context);
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        listener.onRenderSuccess(slot.width, slot.height);
    }

    public void destroy() {
    }
}
