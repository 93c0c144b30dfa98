/*
 * Wraps a server reply made of a status code, a description text and a typed payload. It sorts the
 * code into success or login failure, or turns it into an ApiException that carries all three
 * parts.
 */
package com.elsavia.film.data.response;

import exception.ApiException;

public class BaseResponse<T> {


    private String code;
    private String desc;
    private T biz;

    public BaseResponse() {
    }


    public boolean isSuccess() {
        // The literal is the receiver, so a null code gives false instead of throwing. The match
        // ignores case.
        return "000000".equalsIgnoreCase(code);
    }

    public boolean isLoginFailure() {
        return "100004".equalsIgnoreCase(code);
    }

    public ApiException generateErrorException() {
        String msg = this.desc;
        boolean dataChanged = false;
        // Only this code swaps the server's description for a fixed message asking the user to
        // redo AI subtitle recognition, and only this code sets dataChanged. Every other code
        // passes desc through as it is.
        if ("503336".equalsIgnoreCase(code)) {
            msg = "当前数据发生变更，请重新进行AI字幕识别";
            dataChanged = true;
        }
        return new ApiException(code, msg, biz, dataChanged);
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
