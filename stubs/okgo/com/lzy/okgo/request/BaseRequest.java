// Stand-in for OkGo 3 (not served): only what the app calls; the HTTP work is okhttp's.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/** Builds one okhttp request and runs it asynchronously, reporting to a Callback. */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            for (Map.Entry<String, List<String>> e : httpParams.urlParamsMap.entrySet()) {
                // Values are added after the key's existing ones; the library's params replaces an
                // existing key's values.
                for (String v : e.getValue()) params.put(e.getKey(), v, false);
            }
        }
        return (R) this;
    }

    protected abstract Request.Builder build();

    public void execute(final Callback<T> callback) {
        callback.onStart();
        Request request;
        try {
            request = build().tag(tag).build();
        } catch (RuntimeException e) { // e.g. a malformed url
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    // The library reports these codes with its own HttpException; this stub's
                    // IllegalStateException is a different class.
                    result = Response.error(new IllegalStateException("网络异常(" + code + ")"), raw);
                } else {
                    try {
                        result = Response.success(callback.convertResponse(raw), raw);
                    } catch (Throwable t) {
                        result = Response.error(t, raw);
                    } finally {
                        raw.close();
                    }
                }
                deliver(callback, result);
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> result) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) callback.onSuccess(result);
                else callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
