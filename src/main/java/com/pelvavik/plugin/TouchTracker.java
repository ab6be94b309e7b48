/*
 * Records where and when a touch went down and came up in the owner's clickInfo, writing each
 * point to both the click and the plain coordinate fields. It always returns false.
 */
package com.pelvavik.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch事件跟踪器。
 */
public class TouchTracker implements TouchHandler {
    public final ClickInfoHolder touchOwner;

    public TouchTracker(ClickInfoHolder touchOwner) {
        this.touchOwner = touchOwner;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, View view) {
        try {
            // Only down and up are recorded; move and cancel leave the fields as they were.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // View-relative float coordinates are truncated to int; for example, 12.8
                    // becomes 12.
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();

                    // Without a clickInfo on the owner, the touch is not recorded.
                    if (this.touchOwner.clickInfo != null) {
                        this.touchOwner.clickInfo.clickDownX = x;
                        this.touchOwner.clickInfo.clickDownY = y;
                        this.touchOwner.clickInfo.downX = x;
                        this.touchOwner.clickInfo.downY = y;
                        this.touchOwner.clickInfo.downTime = System.currentTimeMillis();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    x = (int) motionEvent.getX();
                    y = (int) motionEvent.getY();

                    if (this.touchOwner.clickInfo != null) {
                        this.touchOwner.clickInfo.clickUpX = x;
                        this.touchOwner.clickInfo.clickUpY = y;
                        this.touchOwner.clickInfo.upX = x;
                        this.touchOwner.clickInfo.upY = y;
                        this.touchOwner.clickInfo.upTime = System.currentTimeMillis();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            // ignore
        }

        return false;
    }
}
