/*
 * Generic reply wrapper holding a result code, a description, a payload of type T, an HTTP status,
 * a numeric tag and a second code string. code and desc are strings, so a code such as "000000"
 * keeps its leading zeros and can only be matched as text.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;

/**
 * Description	:服务器响应对象
 *
 */
public class BaseResponse<T> implements Serializable {

    /**
     * 返回码
     */
    private String code;

    /**
     * 信息描述
     */
    private String desc;

    /**
     * 具体对象
     */
    private T biz;

    /**
     * HTTP响应码
     */
    private int httpResponseCode = 200;

    /**
     * HTTP标识
     */
    private int httpTag;

    /**
     * retcode is a separate code string with its own getter and setter; nothing here keeps it in
     * step with code.
     */
    private String retcode;


    public T getBiz() {
        return biz;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public int getHttpTag() {
        return httpTag;
    }

    public String getRetcode() {
        return retcode;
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

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public void setHttpTag(int httpTag) {
        this.httpTag = httpTag;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }


    /**
     * No no-argument constructor is declared, so every instance is built with a biz from one of
     * these three. httpResponseCode stays 200 unless the three-argument form or
     * setHttpResponseCode changes it.
     */
    public BaseResponse(T biz) {
        this.biz = biz;
    }

    public BaseResponse(T biz, String desc) {
        this.biz = biz;
        this.desc = desc;
    }

    public BaseResponse(T biz, String desc, int httpResponseCode) {
        this.biz = biz;
        this.desc = desc;
        this.httpResponseCode = httpResponseCode;
    }
}
