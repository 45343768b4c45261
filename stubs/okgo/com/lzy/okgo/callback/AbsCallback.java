// Stand-in for OkGo 3 (not served): only what the app calls; the HTTP work is okhttp's.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Callback base whose optional steps do nothing; subclasses convert and handle success. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }

    @Override
    public void onFinish() {
    }
}
