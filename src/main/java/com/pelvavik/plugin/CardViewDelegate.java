/*
 * Contract for the per-card work behind a CardView. It covers setup with background color, radius
 * and elevations, a getter and setter for each, the card's minimum and maximum width, and padding
 * refresh and update. Every method except the no-argument initialize takes the card it acts on.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;

public interface CardViewDelegate {
    void initialize(CardView cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void initialize();

    void setBackground(CardView cardView, @Nullable ColorStateList color);

    ColorStateList getBackgroundColor(CardView cardView);

    void setRadius(CardView cardView, float radius);

    float getRadius(CardView cardView);

    void setElevation(CardView cardView, float elevation);

    float getElevation(CardView cardView);

    void setMaxElevation(CardView cardView, float maxElevation);

    float getMaxElevation(CardView cardView);

    float getMinWidth(CardView cardView);

    float getMaxWidth(CardView cardView);

    void refreshPadding(CardView cardView);

    void updatePadding(CardView cardView);
}
