package com.tordenex.htyy.bean.base;

/**
 * Envelope of every CommonApi answer: code 200 is success, message the server's text, content the
 * payload parsed into T.
 */
public class ResponseData<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
