package com.tordenex.htyy.tools;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class ColorTool {

    /**
     * Parses "#RRGGBB"/"#AARRGGBB" (the # may be missing); anything else gives white.
     */
    public static int getColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.WHITE;
        String c = color.trim();
        try {
            return Color.parseColor(c.startsWith("#") ? c : "#" + c);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    /** Left-to-right gradient from left to right colour. */
    public static GradientDrawable getLRColor(String left, String right) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getColor(left), getColor(right)});
    }
}
