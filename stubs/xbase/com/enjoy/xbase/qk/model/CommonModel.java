// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.qk.model;

import android.os.Handler;
import android.os.Looper;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: method, URL and parameters, sent through the shared OkHttpClient (see setClient).
 * GET and DELETE send the parameters as query; POST sends them as a form (multipart when a File
 * is among them) or, with ContentType.json, as one JSON object. In a form or query a list of plain
 * values goes out as repeated "key[]" entries, any other object as its JSON text, null values are
 * left out. With setTag the parsed body is answered from memory for the given seconds.
 */
public class CommonModel implements NetApi {
    public enum Method { GET, POST, DELETE }

    public enum ContentType { form, json }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Map<String, Object[]> CACHE = new HashMap<>();
    private static OkHttpClient client;

    private Method method = Method.GET;
    private ContentType contentType = ContentType.form;
    private String url;
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private String tag;
    private long tagSeconds;

    /**
     * The one set-up point: the client every request goes through (interceptors, headers, base).
     */
    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Answers this request from memory for seconds after a successful answer; the key is the tag
     * together with the method, URL and parameters.
     */
    public void setTag(String tag, long seconds) {
        this.tag = tag;
        this.tagSeconds = seconds;
    }

    @Override
    public <T> void submit(final RequestBack<T> back) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Type type = typeOf(back.getClass());
        if (Looper.myLooper() == Looper.getMainLooper()) back.onStart();
        else main.post(back::onStart);
        final String key = tag == null ? null : tag + ' ' + method + ' ' + url + ' ' + GSON.toJson(params);
        String cached = cached(key);
        if (cached != null) {
            T t = GSON.fromJson(cached, type);
            main.post(() -> back.onSuccess(t));
            return;
        }
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            main.post(() -> back.onFailed(new ERR(0, "请求错误: " + e.getMessage())));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> back.onFailed(new ERR(0, "网络错误: " + e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        main.post(() -> back.onFailed(new ERR(code, "HTTP " + code + " " + response.message())));
                        return;
                    }
                    T t = GSON.fromJson(text, type);
                    if (t == null) throw new IllegalStateException("空的返回");
                    if (key != null) store(key, text, tagSeconds);
                    main.post(() -> back.onSuccess(t));
                } catch (Exception e) {
                    main.post(() -> back.onFailed(new ERR(code, "数据解析错误: " + e.getMessage())));
                }
            }
        });
    }

    private Request buildRequest() {
        if (url == null) throw new IllegalStateException("no url");
        HttpUrl base = HttpUrl.get(url);
        if (method != Method.POST) {
            HttpUrl.Builder u = base.newBuilder();
            for (String[] p : pairs()) u.addQueryParameter(p[0], p[1]);
            return new Request.Builder().url(u.build()).method(method.name(), null).build();
        }
        RequestBody body;
        if (contentType == ContentType.json) {
            body = RequestBody.create(JSON, GSON.toJson(params));
        } else if (params.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!(e.getValue() instanceof File)) continue;
                File f = (File) e.getValue();
                String mime = URLConnection.guessContentTypeFromName(f.getName());
                m.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), f));
            }
            for (String[] p : pairs()) m.addFormDataPart(p[0], p[1]);
            body = m.build();
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (String[] p : pairs()) f.add(p[0], p[1]);
            body = f.build();
        }
        return new Request.Builder().url(base).post(body).build();
    }

    /** The non-file parameters as form/query pairs. */
    private List<String[]> pairs() {
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v == null || v instanceof File) continue;
            if (v instanceof Collection && ((Collection<?>) v).stream().allMatch(CommonModel::plain)) {
                for (Object o : (Collection<?>) v) out.add(new String[]{e.getKey() + "[]", String.valueOf(o)});
            } else {
                out.add(new String[]{e.getKey(), plain(v) ? String.valueOf(v) : GSON.toJson(v)});
            }
        }
        return out;
    }

    private static boolean plain(Object o) {
        return o instanceof CharSequence || o instanceof Number || o instanceof Boolean || o instanceof Character;
    }

    /** The T of the RequestBack<T> that the callback's class implements. */
    private static Type typeOf(Class<?> c) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Type t : k.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestBack.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    private static synchronized String cached(String key) {
        Object[] e = key == null ? null : CACHE.get(key);
        if (e == null) return null;
        if ((Long) e[0] > System.currentTimeMillis()) return (String) e[1];
        CACHE.remove(key);
        return null;
    }

    private static synchronized void store(String key, String body, long seconds) {
        CACHE.put(key, new Object[]{System.currentTimeMillis() + seconds * 1000, body});
    }
}
