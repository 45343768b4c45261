/*
 * JSON helpers on Gson that swallow failures: every fromJson overload returns null instead of
 * throwing, and only the String-plus-Type overload logs the exception. getGson builds a new Gson
 * on each call, with an adapter that lets int and Integer fields accept numbers sent as strings.
 * JsonConvert relies on these helpers to parse each response envelope twice, first raw and then
 * with its full generic type.
 */
package com.tordenex.htyy.base.xxbase.http.call;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JSONTools {
    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * Returns null both on a parse failure and for null input, so callers cannot tell the two
     * apart.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T value = null;
        try {
            value = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return value;
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        T value = null;
        try {
            value = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 用法
     * Type type = new TypeToken<ResultInfo<Map<String, String>>>(){}.getType();
     */
    public static <T> T fromJson(String json, Type type) {
        // The only overload that logs the failure, through LogUtils, before returning null.
        T value = null;
        try {
            value = getGson().fromJson(json, type);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        T value = null;
        try {
            value = getGson().fromJson(json, type);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 用法
     * TypeToken type = new TypeToken<Map<String, String>>(){};
     */
    public static <T> T fromJson(String json, TypeToken type) {
        // Uses the Type captured by the TypeToken, so a generic target such as Map<String, String>
        // survives erasure.
        T value = null;
        try {
            value = getGson().fromJson(json, type.getType());
        } catch (Exception e) {
        }
        return value;
    }

    public static <T> T fromJson(JsonElement json, TypeToken type) {
        T value = null;
        try {
            value = getGson().fromJson(json, type.getType());
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Parses into Map<String, Object> with default Gson number handling, so {"a":1} gives a Double
     * value of 1.0. T is unchecked, so assigning the result to a non-map type fails at the call
     * site.
     */
    public static <T> T fromJsonMap(String json) {
        T value = null;
        try {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            value = getGson().fromJson(json, type);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Builds List<modelT> at runtime; for example, buildType(String.class) gives the Type for
     * List<String>, ready to pass to the Type overloads.
     */
    public static final <T> Type buildType(Class<T> modelT) {
        return TypeToken.getParameterized(List.class, modelT).getType();
    }

    /**
     * Returns an empty string instead of throwing when serialization fails.
     */
    public static final String toJSON(Object o) {
        try {
            return getGson().toJson(o);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies A into a new T by round-tripping through JSON, so fields match by JSON name. It uses
     * a plain Gson without the integer adapter and returns null on any failure.
     */
    public static <A, T> T modelAconvertoB(A A, Class<T> tClass) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(A);
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new builder and Gson are created on every call, and the same adapter is registered for
     * both int and Integer.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .create();
    }

    // Reads numbers that may arrive as strings; an empty string becomes 0
    static class IntTypeAdapter extends TypeAdapter<Number> {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            // JSON null yields null; for a primitive int field, Gson then leaves the field at its
            // default of 0.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // nextString also accepts a numeric token, so both 5 and "5" reach parseInt as
                // "5".
                String result = in.nextString();
                if ("".equals(result)) {
                    return 0;
                }
                // Decimal or out-of-range input such as 5.0 or 3000000000 fails parseInt and is
                // rethrown as JsonSyntaxException.
                return Integer.parseInt(result);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
