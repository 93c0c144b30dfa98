/*
 * Same envelope shape as BaseRes, with code, desc and a typed biz. Here code and desc are private,
 * so only the accessors reach them, while biz stays public.
 */
package com.elsavia.film.http.base;

public class BaseUpdateRes<T> {
    private String code;
    private String desc;
    public T biz;

    public BaseUpdateRes() {
    }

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
