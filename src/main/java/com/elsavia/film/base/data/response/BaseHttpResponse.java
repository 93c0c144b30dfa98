/*
 * Wraps an HTTP response body with a result code, a description, a typed payload in biz, and an
 * error message that is filled from desc.
 */
package com.elsavia.film.base.data.response;

import android.text.TextUtils;

import androidx.annotation.Keep;

import exception.ApiException;

@Keep
public class BaseHttpResponse<T> {
    private static final String SUCCESS = "000000";
    private String code;
    private String desc;
    private T biz;
    private String errorMessage;

    /**
     * Uses errorMessage, falling back to desc when it is empty; only code 503336 replaces the
     * message with fixed text and sets force, and biz is always passed into the exception.
     */
    public ApiException generateErrorException() {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = desc;
        }
        String message = this.errorMessage;
        boolean force = false;
        if ("503336".equalsIgnoreCase(code)) {
            message = "当前数据发生变更，请重新进行AI字幕识别";
            force = true;
        }
        return new ApiException(code, message, force, biz);
    }

    /**
     * Compares code with SUCCESS ignoring case; for any other code, null included, it copies desc
     * into errorMessage as a side effect.
     */
    public boolean isSuccess() {
        if (SUCCESS.equalsIgnoreCase(code)) {
            return true;
        }
        errorMessage = desc;
        return false;
    }

    /***
     * 是否是token失效的错误码
     */
    public boolean isLoginFailure() {
        return "100004".equalsIgnoreCase(code);
    }

    public boolean isShowErrorDialog() {
        return "222222".equalsIgnoreCase(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getBiz() {
        return biz;
    }

    public void setBiz(T biz) {
        this.biz = biz;
    }
}
