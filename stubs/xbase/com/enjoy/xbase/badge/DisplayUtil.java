// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.badge;

import android.content.Context;

/** Density conversion. */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
