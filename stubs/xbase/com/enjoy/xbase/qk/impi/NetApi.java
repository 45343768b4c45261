// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.qk.impi;

/**
 * A built request that can be sent.
 */
public interface NetApi {
    /**
     * Sends the request on a worker thread and answers through back on the main thread.
     */
    <T> void submit(RequestBack<T> back);
}
