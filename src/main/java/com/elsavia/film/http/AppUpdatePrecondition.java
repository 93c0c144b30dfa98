/*
 * Validates an app-update response before its payload is read. checkSuccess throws an ERROR-level
 * exception for a null response, or a FAIL-level one when the code differs from
 * RequestConfig.REQUEST_SUCCESS; otherwise it returns the same object for getData to unwrap.
 */
package com.elsavia.film.http;

import com.elsavia.film.http.base.BaseUpdateRes;
import com.elsavia.film.http.base.RequestConfig;

/**
 * APP升级请求检测
 */

public class AppUpdatePrecondition {
    public static <T, E extends BaseUpdateRes<T>> E checkSuccess(E res) {
        if (res == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("-1")
                    .setMsg("升级接口错误")
                    .create();
        } else if (!RequestConfig.REQUEST_SUCCESS.equals(res.getCode())) {
            // A null code also fails, because equals is called on the constant; no message is set,
            // only the code and the biz payload as tag.
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.FAIL)
                    .setCode(res.getCode())
                    .setTag(res.getBiz())
                    .create();
        }
        return res;
    }

    public static <T> T getData(BaseUpdateRes<T> res) {
        return res.getBiz();
    }
}
