package com.tordenex.htyy.base.xxbase.http.call;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Base of the app's OkGo callbacks (JsonCallback converts, StringCallBack users handle the
 * result): onStart and onFinish do nothing, onError logs; onSuccess and convertResponse are left
 * to subclasses.
 */
public abstract class Callback<T> implements com.lzy.okgo.callback.Callback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.e("http", e == null ? "request failed" : String.valueOf(e.getMessage()), e);
    }

    @Override
    public void onFinish() {
    }
}
