/*
 * Guards a device-activation response: checkSuccess throws an ERROR-level UseCaseException only
 * when the response is null, never inspects its code, and getData returns the biz payload.
 */
package com.elsavia.film.http;

import com.elsavia.film.http.base.BaseRes;

/**
 * Description: 设备激活请求错误校验
 *
 */

public class DeviceActivityPrecondition {
    public static <T, E extends BaseRes<T>> E checkSuccess(E res) {
        if (res == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("-1")
                    .setMsg("激活接口调用失败")
                    .create();
        }
        return res;
    }

    public static <T> T getData(BaseRes<T> res) {
        return res.getBiz();
    }
}
