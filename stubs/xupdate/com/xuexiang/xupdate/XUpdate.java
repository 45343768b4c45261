// Stand-in for XUpdate (com.xuexiang, not served): only what the app calls; the download is okhttp's.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
