// Stand-in for OkGo 3 (not served): only what the app calls; the HTTP work is okhttp's.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * Life cycle of one request: onStart on the calling thread before sending, convertResponse on a
 * worker thread, then onSuccess or onError, then onFinish, both on the main thread.
 */
public interface Callback<T> extends Converter<T> {
    void onStart();

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
