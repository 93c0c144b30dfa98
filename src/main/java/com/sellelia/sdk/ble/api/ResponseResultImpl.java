/*
 * Turns a raw ResponseBean into a typed result for subclasses, which supply onResult(T) and
 * onError(String, String). A response is parsed into T only when its code is "000", and
 * onResult(T) runs only when T is a BaseBean whose isSuc is true. Every other outcome, including a
 * failed parse, ends in an onError overload.
 */
package com.sellelia.sdk.ble.api;

import sdk.ble.log.BleLog;

import com.sellelia.sdk.common.entity.BaseBean;
import com.sellelia.sdk.common.entity.ResponseBean;

import device2.ResultCallback;

import json.JsonParser;

/**
 * json 解析处理基类
 */
public abstract class ResponseResultImpl<T> implements ResultCallback {
    final private static String TAG = "ResponseResultImpl";

    private final Class<T> clazz;

    public ResponseResultImpl(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        BleLog.debug(TAG, "onNotify: enter");
        // A null response is dropped without any callback.
        if (responseBean == null) return;
        String code = responseBean.getErrCode();
        String response = responseBean.getData();
        BleLog.debug(TAG, "onNotify code:" + code + "  onResponse:" + response);
        if ("000".equals(code)) {
            T data = jsonToBean(response, clazz);
            if (data != null) {
                //如果解析成功
                if (data instanceof BaseBean) {//如果是BaseBean，
                    BaseBean bean = ((BaseBean) data);
                    if (bean.isSuc()) {//数据响应没有问题
                        onResult(data);
                    } else {//响应错误
                        onError(bean.getErrCode());
                    }
                } else {//没有使用BaseBean响应数据，则直接回调上层处理
                    onError(code, response);
                }
            } else {//解析失败
                onError(code, response);
            }
        } else {
            onError(code, response);
        }
    }

    @Override
    public void onError(int code) {
        // Converts a numeric code to text with an empty response, so subclasses handle errors
        // through one method; for example 5 becomes "5".
        onError("" + code, "");
    }

    public abstract void onError(String code, String response);

    public abstract void onResult(T t);

    /**
     * json字符串转指定的bean，解析失败时返回 null
     */
    public T jsonToBean(String json, Class<T> clazz) {
        // Any parse exception is logged and swallowed, leaving null, which onResult treats like a
        // failed parse.
        T t = null;
        try {
            JsonParser jsonParser = new JsonParser();
            t = jsonParser.fromJson(json, clazz);
        } catch (Exception ex) {
            BleLog.error("captch", "" + ex);
        }
        return t;
    }

}
