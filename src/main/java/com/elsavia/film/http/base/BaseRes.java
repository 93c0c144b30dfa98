/*
 * Generic response envelope holding a code string, a description and a typed biz payload. The
 * fields are public and also reachable through plain getters and setters.
 */
package com.elsavia.film.http.base;

public class BaseRes<T> {
    public String code;
    public String desc;
    public T biz;

    public T getBiz() {
        return biz;
    }

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }

    public void setBiz(T biz) {
        this.biz = biz;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
