/*
 * Read-only holder of the latest-version answer: two integer versions (minVersion and newVersion),
 * a display string, the download url and the update text.
 */
package com.tordenex.htyy.bean.common;

/**
 * Latest Android app version. Below minVersion the update is forced.
 */
public class LastVersion {
    private int minVersion;
    private int newVersion;
    private String latestVersion;
    private String url;
    private String description;

    public int getMinVersion() {
        return minVersion;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
