package com.pelvavik.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that builds its children in buildLayout(), once it has its size.
 */
public abstract class BaseLayoutView extends RelativeLayout {

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void buildLayout();
}
