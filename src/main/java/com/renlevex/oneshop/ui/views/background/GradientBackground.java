/*
 * A background that Gson reads from JSON: a list of colour strings and an optional orientation
 * name, drawn as a GradientDrawable. Each colour goes through ColorUtils.parseColor, so a bad
 * entry becomes black. colors must not be null, and orientation must match an enum name exactly or
 * valueOf throws.
 */
package com.renlevex.oneshop.ui.views.background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.ui.views.background.base.Background;
import com.renlevex.oneshop.util.ColorUtils;

public class GradientBackground extends Background {

    @SerializedName("colors")
    private String[] colors;

    /**
     * A GradientDrawable.Orientation name such as "LEFT_RIGHT"; top to bottom when absent.
     */
    @SerializedName("orientation")
    private String orientation;

    @Override
    public Drawable createDrawable() {
        final int[] colorInts = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorInts[i] = ColorUtils.parseColor(colors[i]);
        }
        GradientDrawable.Orientation gradientOrientation = orientation == null
                ? GradientDrawable.Orientation.TOP_BOTTOM
                : GradientDrawable.Orientation.valueOf(orientation);
        return new GradientDrawable(gradientOrientation, colorInts);
    }
}
