// Stand-in for LogUtils (com.apkfuns, not served): only what the app calls, logging through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    /** Logs any value at error level; a Throwable with its stack trace. */
    public static void e(Object msg) {
        Log.e(TAG, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }
}
