/*
 * JsonCallback base whose subclasses keep a Context; response conversion is inherited unchanged.
 */
package com.tordenex.htyy.base.xxbase.http.call;

import android.content.Context;

public abstract class StringCallBack<T> extends JsonCallback<T> {

    private Context mContext;

    public StringCallBack(Context mContext) {
        this.mContext = mContext;
    }
}
