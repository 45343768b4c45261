/*
 * Downloads a URL to a local file through one shared OkHttpClient. download builds a GET request,
 * wraps the caller's DownCall in an ItemCall and enqueues it. ItemCall streams the body to disk in
 * 2 KB chunks and reports start, progress, completion or failure. When the ItemCall is created on
 * the main thread those reports are posted there through a Handler; otherwise they run directly on
 * the thread that raises them.
 */
package com.tordenex.htyy.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpOkhUtils {
    private OkHttpClient client;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpOkhUtils okhUtils;

    public static HttpOkhUtils getInstance() {
        if (okhUtils == null) {
            synchronized (HttpOkhUtils.class) {
                if (okhUtils == null) {
                    okhUtils = new HttpOkhUtils();
                }

            }
        }
        return okhUtils;
    }

    private HttpOkhUtils() {
        // Only the read timeout is changed, to DEFAULT_TIMEOUT seconds; other timeouts keep
        // OkHttp's defaults.
        client = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .build();
    }

    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * path is the URL and file the destination path. startLoad is sent before the call is
     * enqueued, so the start report precedes any progress.
     */
    public void download(String path, String file, DownCall call) {
        Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        Call call1 = client.newCall(request);
        ItemCall itemCall = new ItemCall(file, call);
        itemCall.startLoad();
        call1.enqueue(itemCall);

    }

    public interface DownCall {
        void startLoad();

        void onProgress(int progress, int length);

        void onComplete();

        void onFail();
    }


    /**
     * Acts both as the OkHttp Callback and as a DownCall relay, forwarding each event to the
     * wrapped DownCall.
     */
    class ItemCall implements DownCall, Callback {
        private String filePath;
        private DownCall downCall;
        public Handler handler;

        public ItemCall(String filePath, DownCall downCall) {
            this.filePath = filePath;
            this.downCall = downCall;
            init();
        }

        private void init() {
            // The no-argument Handler binds to the current thread's Looper, so it is made only on
            // the main thread. Elsewhere handler stays null and callbacks run synchronously on the
            // calling thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message codes: 1 start, 2 progress with arg1 percent and arg2 size in
                        // KB, 3 complete, 4 fail.
                        switch (msg.what) {
                            case 1:
                                downCall.startLoad();
                                break;
                            case 2:
                                downCall.onProgress(msg.arg1, msg.arg2);
                                break;
                            case 3:
                                downCall.onComplete();
                                break;
                            case 4:
                                downCall.onFail();
                                break;
                        }
                    }
                };
            }
        }

        @Override
        public void startLoad() {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            } else {
                downCall.startLoad();
            }
        }

        @Override
        public void onProgress(int progress, int length) {
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = progress;
                message.arg2 = length;
                handler.sendMessage(message);
            } else {
                downCall.onProgress(progress, length);
            }
        }

        @Override
        public void onComplete() {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            } else {
                downCall.onComplete();
            }
        }

        @Override
        public void onFail() {
            if (handler != null) {
                handler.sendEmptyMessage(4);
            } else {
                downCall.onFail();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            onFail();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            File file = new File(filePath);
            // Missing parent directories are created before the file is opened for writing.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (response != null) {
                // A response outside the 2xx range is closed and reported as a failure without
                // writing anything.
                if (!response.isSuccessful()) {
                    response.close();
                    onFail();
                    return;
                }
                // contentLength is -1 when the server sends no length, in which case no progress
                // is reported.
                long fileSize = response.body().contentLength();
                long downLoadedSize = 0;
                InputStream is = null;
                byte[] buffer = new byte[2048];
                FileOutputStream os = null;
                try {
                    is = response.body().byteStream();
                    os = new FileOutputStream(file);
                    while (true) {
                        int hasRead = is.read(buffer);
                        if (-1 == hasRead) {
                            break;
                        }
                        os.write(buffer, 0, hasRead);
                        os.flush();
                        if (fileSize > 0) {
                            downLoadedSize += hasRead;
                            // Example: fileSize 10240 with 2048 bytes read gives 100*2048/10240 =
                            // 20 percent and a length of 10. The multiplication is done in long.
                            int pro = (int) (100 * downLoadedSize / (fileSize));
                            onProgress(pro, (int) fileSize / 1024);
                        }
                    }
                    // Streams are closed before onComplete, so the file is fully written when the
                    // caller is told. The finally block closes os again harmlessly and always
                    // closes the response.
                    os.close();
                    is.close();
                    onComplete();
                } catch (IOException e) {
                    onFail();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                }
            }

        }
    }
}
