/*
 * Reads this app's own versionName from PackageManager, returning "" when the name is null or the
 * package is not found.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    /** The installed versionName, or "" when it cannot be read. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
