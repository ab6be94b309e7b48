// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), absent here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** An express ad: its view is a plain View; render() reports success. */
public class ExpressResponse {
    public final View expressView;
    public ExpressInteractionListener interactionListener;

    public ExpressResponse(Context context) {
        expressView = new View(context);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(expressView, 0, 0);
        }
    }
}
