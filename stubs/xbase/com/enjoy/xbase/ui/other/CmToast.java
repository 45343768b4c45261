// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.ui.other;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts. A null context (a fragment already detached) shows nothing.
 */
public class CmToast {
    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        if (context != null) Toast.makeText(context, msg, duration).show();
    }
}
