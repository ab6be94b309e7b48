package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

/**
 * Base of the view ad adapters (banner): load() loads; after render success the view goes into
 * the holder's container and on to the listener.
 */
public abstract class BaseAdAdapter extends AbstractAdLoader<AdCallback2> {
    public AdListenerHolder holder;

    public BaseAdAdapter(Activity activity, AdConfig adConfig, AdListenerHolder holder, AdCallback2 listener) {
        super(activity, adConfig, listener);
        this.holder = holder;
    }

    public abstract View getView();

    public abstract void setAdListener(AdCallback adListener);

    public void notifyRenderSuccess() {
        View view = getView();
        if (holder != null && holder.container != null) {
            holder.container.addView(view);
        }
        if (listener != null) {
            listener.onRenderSuccess(view);
        }
    }
}
