// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.qk.impi;

import com.enjoy.xbase.qk.bean.ERR;

/**
 * Callbacks of one request, all on the main thread: onStart first, then onSuccess with the body
 * parsed into T (the type argument given where the callback is declared), or onFailed.
 */
public interface RequestBack<T> {
    void onStart();

    void onSuccess(T t);

    void onFailed(ERR err);
}
