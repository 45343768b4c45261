// Stand-in for AndroidVideoCache (com.danikula, not served): only what the app calls; no cache, players stream the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    private HttpProxyCacheServer() {
    }

    /** The address a player should open; without a cache it is the original URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
