// Stand-in for XUpdate (com.xuexiang, not served): only what the app calls; the download is okhttp's.
package com.xuexiang.xupdate;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads one file into the cache folder on a worker thread (through the app's OkGo client). */
public class UpdateManager {
    private final File dir;

    private UpdateManager(File dir) {
        this.dir = dir;
    }

    public void download(final String url, final OnFileDownloadListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    HttpUrl httpUrl = HttpUrl.get(url);
                    String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                    if (name.isEmpty()) name = "update.apk";
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
                    file = new File(dir, name);
                    Request request = new Request.Builder().url(httpUrl).build();
                    try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) throw new IllegalStateException("HTTP " + response.code());
                        long total = body.contentLength(), done = 0;
                        int last = -1;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                int pct = total > 0 ? (int) (done * 100 / total) : -1;
                                if (pct != last) listener.onProgress(last = pct, total);
                            }
                        }
                    }
                } catch (Throwable t) {
                    if (file != null) file.delete();
                    listener.onError(t);
                    return;
                }
                listener.onCompleted(file);
            }
        }, "xupdate-download").start();
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String dir) {
            apkCacheDir = dir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(apkCacheDir != null ? new File(apkCacheDir) : context.getCacheDir());
        }
    }
}
