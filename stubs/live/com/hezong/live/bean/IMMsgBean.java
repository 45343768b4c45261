// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** One group message: businessID names the kind, data carries the body. */
public class IMMsgBean<T> implements Serializable {
    public String businessID;
    public T data;
}
