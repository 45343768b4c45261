/*
 * Converts between dp and px by display density, rounding by adding 0.5 before truncating, and
 * reports screen size in pixels.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Uses system resources instead of a context's; at density 2.75, 10 dp gives 27.5 + 0.5, which
     * is 28 px.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
