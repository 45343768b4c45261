/*
 * Converter that turns an OkHttp response into the requested type. String, JSONObject and
 * JSONArray are built from the raw body, other classes and non-parameterized types go through
 * Convert, and parameterized types are read as an HttpRoot envelope. For envelopes it reads the
 * status code first: on 401 it redirects to GuideActivity, and it throws IllegalStateException for
 * 401, 400, 500, 1000 or an unparsable body. Envelopes with any other code are returned after
 * list-shaped content is reconciled with the declared type. The target type comes from a
 * constructor argument or, with the no-argument constructor, from a subclass's generic argument.
 */
package com.tordenex.htyy.base.xxbase.http.call;

import android.app.Activity;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.apkfuns.logutils.utils.ArrayUtil;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {  //如果用了 new TypeToken<Map<String, String>>(){}.getType()只能用这个
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // With neither field set, T is read from the generic superclass. A plain new
                // JsonConvert<>() has Object as its superclass, so the cast throws
                // ClassCastException.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // Dispatch by type: HttpRoot<User> takes the envelope path, User.class goes to parseClass,
        // and any other Type, such as a type variable or wildcard, goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // Only the Gson branch consumes this reader. The other three branches call string(), which
        // reads the whole body and closes it.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    @SuppressWarnings("unchecked")
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T value = Convert.fromJson(jsonReader, type);
        response.close();
        return value;
    }

    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // A response body can be consumed only once, so it is buffered as a String before the two
        // parses below.
        String json = body.string();
        // The body is parsed twice: first as a raw HttpRoot to read code and message, then as the
        // full type. A malformed body makes root1 null; code and message then stay unset and the
        // null check below reports the error.
        HttpRoot root1 = JSONTools.fromJson(json, HttpRoot.class);
        // A missing or unparsable envelope gives code 0. That matches none of the error codes, so
        // processing falls through to the typed parse.
        int code = root1 == null ? 0 : root1.code;
        String message = root1 == null ? null : root1.message;
        // On 401 the user is sent to GuideActivity unless it is already showing, and parsing
        // stops with an IllegalStateException.
        if (401 == code) {
            try {
                // Any failure while redirecting is ignored, so the exception below is still
                // thrown.
                Activity currentActivity = MyApp.getInstance().getCurrentActivity();
                if (currentActivity != null && MyApp.getInstance().getCurrentActivity().getClass() != GuideActivity.class) {
                    GuideActivity.startZhux(currentActivity);
                }
            } catch (Exception e) {

            }
            throw new IllegalStateException("登录已失效");
        }
        // These codes surface as an IllegalStateException carrying the server message, which is
        // null when the envelope had none.
        if (400 == code || 500 == code || 1000 == code) {
            throw new IllegalStateException(message);
        }
        // Second parse with the full generic type, so content gets its real element type; int
        // fields accept numeric strings through the JSONTools adapter.
        HttpRoot httpRoot = JSONTools.fromJson(json, type);
        response.close();

        if (httpRoot == null) {
            // The fixed fallback text is used only when the first parse produced no message.
            if (TextUtils.isEmpty(message)) message = "请稍后在试";
            throw new IllegalStateException(message);
        }

        try {
            // a generic type argument means the content is expected to be a list
            Type[] actualTypeArguments = type.getActualTypeArguments();
            boolean isArray = false;
            if (actualTypeArguments.length > 0) {
                // List detection checks whether the type argument's runtime class name contains
                // ParameterizedTypeImpl. With such an implementation, HttpRoot<List<Goods>> counts
                // as a list while HttpRoot<Goods> does not.
                isArray = actualTypeArguments[0].getClass().getCanonicalName().contains("ParameterizedTypeImpl");
            }
            // When ArrayUtil reports the content as an array but the declared argument was not
            // detected as parameterized, content is cleared to null.
            if (httpRoot.content != null && ArrayUtil.isArray(httpRoot.content) && !isArray) {
                httpRoot.content = null;
            }
            // For a null list content whose raw class accepts an ArrayList, such as List or
            // ArrayList, content is replaced with an empty ArrayList so callers get an empty list
            // instead of null.
            if (httpRoot.content == null && isArray
                    && actualTypeArguments[0] instanceof ParameterizedType
                    && ((ParameterizedType) actualTypeArguments[0]).getRawType() instanceof Class
                    && ((Class<?>) ((ParameterizedType) actualTypeArguments[0]).getRawType()).isAssignableFrom(ArrayList.class)) {
                httpRoot.content = new ArrayList();
            }
        } catch (Exception e) {
            // Errors in this post-processing are only logged, and the envelope is still returned.
            LogUtils.e(e);
        }

        // Unchecked cast: T is assumed to be the HttpRoot type that was passed in.
        return (T) httpRoot;
    }
}
