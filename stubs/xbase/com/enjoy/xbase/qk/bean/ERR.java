// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.qk.bean;

/**
 * A failed request: the HTTP status (0 when none was received) and a message.
 */
public class ERR {
    public int code;
    public String msg;

    public ERR(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ERR{" + code + ", " + msg + "}";
    }
}
