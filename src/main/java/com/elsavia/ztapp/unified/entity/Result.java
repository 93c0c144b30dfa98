/*
 * Wraps a response as a status code, a description and a payload of type T, and can build itself
 * from JSON.
 */
package com.elsavia.ztapp.unified.entity;

import com.elsavia.ztapp.unified.common.base.BaseEntity;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;

import java.util.Objects;

public class Result<T> extends BaseEntity {
    private String code;
    private String desc;
    private T biz;

    /**
     * Passes json and clazz to JsonUtils.parse and returns its result; the bound lets callers name
     * a subclass that fixes T.
     */
    public static <T extends Result> T  of(String json, Class<T> clazz){
        return JsonUtils.parse(json,clazz);
    }

    public T getBiz() {
        return biz;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns true only when code is exactly "000000"; a null code gives false without throwing,
     * and so does "000001".
     */
    public boolean isSuc(){
        return Objects.equals(code,"000000");
    }

    public void setBiz(T biz) {
        this.biz = biz;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
