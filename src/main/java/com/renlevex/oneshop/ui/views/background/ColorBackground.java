/*
 * Reads a color string that Gson fills from a background's JSON data and turns it into a solid
 * ColorDrawable.
 */
package com.renlevex.oneshop.ui.views.background;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.ui.views.background.base.Background;
import com.renlevex.oneshop.util.ColorUtils;

public class ColorBackground extends Background {

    @SerializedName("color")
    private String color;

    @Override
    public Drawable createDrawable() {
        final ColorDrawable drawable = new ColorDrawable();
        // ColorUtils.parseColor decides how the string is read; if the JSON has no "color" key,
        // Gson leaves the field null for this call.
        drawable.setColor(ColorUtils.parseColor(color));
        return drawable;
    }
}
