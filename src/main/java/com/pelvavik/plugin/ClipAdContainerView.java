/*
 * A container whose measured size is forced to widthDp by heightDp, converted to pixels. setSize
 * stores the dp values and requests a new layout, and onMeasure applies them.
 */
package com.pelvavik.plugin;

import android.content.Context;

/**
 * Express-mode container: measured at the configured size in dp, so the template is clipped to it.
 */
public class ClipAdContainerView extends AdContainerView {
    public int widthDp;
    public int heightDp;

    public ClipAdContainerView(Context context) {
        super(context);
    }

    public void setSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // A zero or negative value keeps the parent's spec. For example, 300 dp at density 3
        // becomes an exact 900 px, with any fraction cut off by the int cast.
        if (widthDp > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthDp * density), MeasureSpec.EXACTLY);
        }
        if (heightDp > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightDp * density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
