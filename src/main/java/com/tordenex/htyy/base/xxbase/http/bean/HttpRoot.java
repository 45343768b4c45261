/*
 * Response envelope with a status code, a message and typed content.
 */
package com.tordenex.htyy.base.xxbase.http.bean;

import java.io.Serializable;

public class HttpRoot<T> implements Serializable {
    public int code;
    public String message;
    public T content;

}
