/*
 * General check for BaseRes calls: a null response becomes an ERROR-level exception with code -1,
 * and any code other than RequestConfig.REQUEST_SUCCESS becomes a FAIL-level one; a passing
 * response is returned unchanged so getData can read its biz payload.
 */
package com.elsavia.film.http;

import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.http.base.RequestConfig;

/**
 * 网络请求校验，如为获取数据对象，需要做层次判断
 *
 */
public class Precondition {

    public static <T, E extends BaseRes<T>> E checkSuccess(E res) {
        if (res == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("-1")
                    .setMsg("网络异常")
                    .create();
        } else if (!RequestConfig.REQUEST_SUCCESS.equals(res.getCode())) {
            // Unlike the update and feedback checks, this one copies the server's desc into the
            // message.
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.FAIL)
                    .setCode(res.getCode())
                    .setMsg(res.getDesc())
                    .setTag(res.getBiz())
                    .create();
        }
        return res;
    }

    public static <T> T getData(BaseRes<T> res) {
        return res.getBiz();
    }
}
