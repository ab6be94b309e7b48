/*
 * Records the latest touch coordinates, relative to the touched view, on the target ViewHost, and
 * returns false for every event.
 */
package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionListener implements TouchHandler {

    public final ViewHost target;

    public TouchPositionListener(ViewHost target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(MotionEvent event, View v) {
        if (null != event) {
            target.touchX = event.getX();
            target.touchY = event.getY();
        }
        return false;
    }
}
