// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), absent here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** An express ad made from its slot: its view is a plain View; render() reports success. */
public class TTNativeExpressAd {
    public final AdSlot slot;
    public final View expressView;
    public AdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public boolean destroyed;

    public TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        expressView = new View(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * Succeeds at once with the slot's requested express size; the SDK renders the creative first
     * and may call onRenderFail.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressView, slot.expressWidth, slot.expressHeight);
        }
    }

    /**
     * Only marks the ad; the SDK also frees its view and resources.
     */
    public void destroy() {
        destroyed = true;
    }

    /** Shows the ad as an interstitial: reports the show. */
    public void showInteractionExpressAd(Activity activity) {
        interactionListener.onAdShow(expressView, 0);
    }

    public ExpressVideoAdListener videoAdListener;

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }
}
