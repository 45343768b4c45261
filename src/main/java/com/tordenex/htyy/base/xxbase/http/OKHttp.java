/*
 * Sends GET and POST requests through OkGo, using the request URL as its tag and passing the
 * response to a StringCallBack. Map arguments are flattened into HttpParams by calling toString on
 * each key and value. The postMd5 variants also add a random salt and a sign computed by
 * MD5Util.getXMD5 from that salt.
 */
package com.tordenex.htyy.base.xxbase.http;

import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.tools.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.security.SecureRandom;
import java.util.Map;

/**
 * 请求
 */
public class OKHttp {

    /**
     * A single shared generator supplies the salt for every signed request.
     */
    private static final SecureRandom SALT_RANDOM = new SecureRandom();

    /**
     * Returns a six-digit salt: nextInt(900000) gives 0 to 899999, so the result runs from 100000
     * to 999999.
     */
    private static int nextSalt() {
        return 100000 + SALT_RANDOM.nextInt(900000);
    }

    /**
     * Adds salt and sign directly into the caller's HttpParams, so that object carries them after
     * the call.
     */
    public static <T> void postMd5(final HttpParams map, String uel, StringCallBack<T> callBack) {
        int salt = nextSalt();
        map.put("salt", salt, new boolean[0]);
        map.put("sign", MD5Util.getXMD5(salt), new boolean[0]);
        OkGo.<T>post(uel).tag(uel)
                .params(map)
                .execute(callBack);
    }



    /**
     * Every map value must be non-null, because each one is turned into text with toString before
     * salt and sign are added.
     */
    public static <T> void postMd5(final Map map, String uel, StringCallBack<T> callBack) {
        HttpParams httpParams = new HttpParams();
        for (Object p : map.keySet()) {
            httpParams.put(p.toString(), map.get(p).toString(), new boolean[0]);
        }
        int salt = nextSalt();
        httpParams.put("salt", salt, new boolean[0]);
        httpParams.put("sign", MD5Util.getXMD5(salt), new boolean[0]);
        OkGo.<T>post(uel).tag(uel)
                .params(httpParams)
                .execute(callBack);
    }
    /**
     * Same flattening as postMd5 but without salt or sign.
     */
    public static <T> void post(final Map map, String uel, StringCallBack<T> callBack) {
        HttpParams httpParams = new HttpParams();
        for (Object p : map.keySet()) {
            httpParams.put(p.toString(), map.get(p).toString(), new boolean[0]);
        }
        OkGo.<T>post(uel).tag(uel)
                .params(httpParams)
                .execute(callBack);
    }

    public static <T> void post(HttpParams map, String uel, StringCallBack<T> callBack) {
        OkGo.<T>post(uel).tag(uel)
                .params(map)
                .execute(callBack);
    }

    /**
     * Sends the string as a JSON request body instead of form params.
     */
    public static <T> void post(String json, String uel, StringCallBack<T> callBack){
        OkGo.<T>post(uel).tag(uel)
                .upJson(json)
                .execute(callBack);
    }


    public static <T> void get(final Map map, String uel, StringCallBack<T> callBack) {
        HttpParams httpParams = new HttpParams();
        for (Object p : map.keySet()) {
            httpParams.put(p.toString(), map.get(p).toString(), new boolean[0]);
        }
        OkGo.<T>get(uel).tag(uel)
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * GET with no query params beyond those already in the URL.
     */
    public static <T> void get(String uel, StringCallBack<T> callBack) {
        OkGo.<T>get(uel).tag(uel)
                .execute(callBack);
    }
}
