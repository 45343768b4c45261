// Stand-in for LogUtils (com.apkfuns, not served): only what the app calls.
package com.apkfuns.logutils.utils;

public class ArrayUtil {
    /** True when the object is a Java array. */
    public static boolean isArray(Object object) {
        return object != null && object.getClass().isArray();
    }
}
