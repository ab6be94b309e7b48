package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The AdParams of a request: the layout the ad is shown in inside the host's container, the area
 * under it, the activity and the last touch position.
 */
public class ViewHost implements AdParams {
    public float touchX;
    public float touchY;
    public Activity activity;
    public RelativeLayout adLayout;
    public ViewGroup bottomView;

    /**
     * Adds a full-size layout for the ad to the host's container; bottom is the host's area under
     * the ad, or null.
     */
    public void attachTo(ViewGroup container, ViewGroup bottom) {
        adLayout = new RelativeLayout(container.getContext());
        container.addView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bottomView = bottom;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ViewGroup getTopView() {
        return adLayout;
    }

    public ViewGroup getBottomView() {
        return bottomView;
    }

    public View getAdLayout() {
        return adLayout;
    }
}
