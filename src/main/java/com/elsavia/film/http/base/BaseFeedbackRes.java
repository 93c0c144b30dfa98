package com.elsavia.film.http.base;

/**
 * Envelope of the feedback service: code "200" on success, the payload in data.
 */
public class BaseFeedbackRes<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
