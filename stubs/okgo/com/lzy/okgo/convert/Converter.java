// Stand-in for OkGo 3 (not served): only what the app calls; the HTTP work is okhttp's.
package com.lzy.okgo.convert;

/** Turns a raw okhttp response into the callback's type; runs off the main thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
