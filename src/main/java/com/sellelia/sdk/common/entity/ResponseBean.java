/*
 * Bundles a string error code and string data with a ResultCallback so they travel as one object.
 * It is Serializable, and all three fields can be replaced through setters after construction.
 */
package com.sellelia.sdk.common.entity;

import java.io.Serializable;

import device2.ResultCallback;

public class ResponseBean implements Serializable {
    /**
     * Unlike BaseBean's int errCode, the code here is a string, so "000" and "0" are different
     * values.
     */
    private final String CODE_SUCCESS = "000";
    private String errCode;
    private String data;
    private ResultCallback mResultCallback;

    public ResponseBean(String errCode, String data, ResultCallback mResultCallback) {
        this.errCode = errCode;
        this.data = data;
        this.mResultCallback = mResultCallback;
    }

    public String getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public ResultCallback getResultCallback() {
        return mResultCallback;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setResultCallback(ResultCallback mResultCallback) {
        this.mResultCallback = mResultCallback;
    }

    @Override
    public String toString() {
        // The output includes the callback through its own toString and also the success constant.
        return "ResponseBean{" +
                "errCode='" + errCode + '\'' +
                ", data='" + data + '\'' +
                ", mResultCallback=" + mResultCallback +
                ", CODE_SUCCESS='" + CODE_SUCCESS + '\'' +
                '}';
    }
}
