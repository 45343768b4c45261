/*
 * Holds one process-wide HttpProxyCacheServer for video caching, with the cache capped at 60 *
 * 1024 * 1024 bytes, or 60 MB.
 */
package com.tordenex.htyy.manage;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCache {
    private static HttpProxyCacheServer instance;

    /**
     * Later calls keep the first server. getInstance returns null until init has run.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new HttpProxyCacheServer.Builder(context).maxCacheSize(60 * 1024 * 1024).build();
        }
    }

    public static HttpProxyCacheServer getInstance() {
        return instance;
    }
}
