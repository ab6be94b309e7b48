/*
 * Adds a hidden, rounded watermark view to the bottom centre of a RelativeLayout that has already
 * been measured, then asks the watermark to build its own contents on a later pass of the UI
 * message queue. If the layout's width or height is still zero, the task does nothing, so it has
 * to run after layout.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

public final class BannerLayoutTask implements Runnable {

    public final RelativeLayout layout;

    public final Context context;

    public BannerLayoutTask(RelativeLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            final int width = layout.getWidth();
            final int height = layout.getHeight();
            if (width > 0 && height > 0) {
                final WatermarkView watermark = new WatermarkView(context);
                // Sizes come from the parent: for a 1000x300 layout the watermark is 860 wide,
                // (int)(860*0.13)=111 high, sits 24 above the bottom, and gets a corner radius of
                // 55 (half its height) for rounded ends.
                int wmWidth = (int) (width * 0.86f);
                int wmHeight = (int) (wmWidth * 0.13f);
                int margin = (int) (height * 0.08f);
                RelativeLayout.LayoutParams wmLayout = new RelativeLayout.LayoutParams(wmWidth,
                        wmHeight);
                watermark.setLayoutParams(wmLayout);
                wmLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                wmLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wmLayout.bottomMargin = margin;
                watermark.setBackground(
                        ByteUtils.roundedBackground(wmHeight / 2, Color.parseColor("")));
                watermark.setVisibility(View.INVISIBLE);
                watermark.setTag("");
                layout.addView(watermark);
                // Posted rather than called directly, so buildLayout runs after addView, once the
                // view is attached to the layout.
                watermark.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != watermark) {
                            watermark.buildLayout();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

}
