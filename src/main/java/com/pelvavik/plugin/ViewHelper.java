package com.pelvavik.plugin;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHelper {

    /**
     * Removes the view from its parent, if it has one.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
