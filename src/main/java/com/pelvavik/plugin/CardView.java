package com.pelvavik.plugin;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame whose background, corners, elevation and padding a CardViewDelegate looks after.
 */
public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }
}
