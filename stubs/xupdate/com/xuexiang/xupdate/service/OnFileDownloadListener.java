// Stand-in for XUpdate (com.xuexiang, not served): only what the app calls.
package com.xuexiang.xupdate.service;

import java.io.File;

/** Download progress, called on the download thread. */
public interface OnFileDownloadListener {
    void onStart();

    /** progress in percent (0..100), total in bytes (-1 when unknown). */
    void onProgress(float progress, long total);

    /** The returned flag is not used by this stand-in. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
