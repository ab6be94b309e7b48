package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gets the touches on an ad's view; returns whether it consumed the event.
 */
public interface TouchHandler {
    boolean onTouch(MotionEvent event, View view);
}
