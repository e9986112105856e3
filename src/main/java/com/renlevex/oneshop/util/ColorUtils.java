package com.renlevex.oneshop.util;

import android.graphics.Color;

/**
 * Turns config colour strings ("#RRGGBB" or "#AARRGGBB") into ARGB ints. Config colours may be
 * absent or malformed, so those give black instead of throwing.
 */
public class ColorUtils {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public static int resolveColor(String color) {
        return parseColor(color);
    }
}
