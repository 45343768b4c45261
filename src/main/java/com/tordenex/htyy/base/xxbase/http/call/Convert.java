/*
 * Static facade over one shared, default-configured Gson for converting between JSON and objects
 * from strings, readers and JsonReader streams. Every method delegates to the same instance.
 * Unlike JSONTools, it has no integer adapter and lets parse errors propagate to the caller.
 */
package com.tordenex.htyy.base.xxbase.http.call;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type classOfT) {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> typeOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object o) {
        return create().toJson(o);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * Holder idiom: this nested class is loaded, and its Gson built, only when create() first
     * runs. Later calls reuse that instance.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
