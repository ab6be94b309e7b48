/*
 * A Runnable that sets the layout's height to the current height of the activity's decor view.
 * Post it only once the window has been laid out, because before that the decor view's height
 * reads 0.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stretches an open/halfopen splash's layout to the height of the activity's window.
 */
public class ExpandLayoutTask implements Runnable {
    public final RelativeLayout layout;
    public final Activity activity;

    public ExpandLayoutTask(RelativeLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = activity.getWindow().getDecorView().getHeight();
        layout.setLayoutParams(params);
    }
}
