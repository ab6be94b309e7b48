package com.pelvavik.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container an ad is registered with. Every touch on it or its children goes to touchTracker
 * first; notifyClick passes a click the page reported on to the children, as a tap would.
 */
public class AdContainerView extends FrameLayout {
    public TouchTracker touchTracker;

    public AdContainerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchTracker != null) {
            touchTracker.onTouch(event, this);
        }
        return super.dispatchTouchEvent(event);
    }

    public void notifyClick() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).performClick();
        }
    }
}
