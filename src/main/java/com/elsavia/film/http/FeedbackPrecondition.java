/*
 * Checks feedback responses, which carry their payload in data rather than biz: checkSuccess
 * throws on a null response or on any code other than the literal "200", otherwise returning the
 * response for getData.
 */
package com.elsavia.film.http;

import com.elsavia.film.http.base.BaseFeedbackRes;

/**
 * 意见反馈
 */

public class FeedbackPrecondition {
    public static <T, E extends BaseFeedbackRes<T>> E checkSuccess(E res) {
        if (res == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("-1")
                    .setMsg("反馈接口错误")
                    .create();
        } else if (!"200".equals(res.getCode())) {
            // A null code lands here too; the data payload travels as the tag so a handler can
            // still inspect it.
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.FAIL)
                    .setCode(res.getCode())
                    .setTag(res.getData())
                    .create();
        }
        return res;
    }

    public static <T> T getData(BaseFeedbackRes<T> res) {
        return res.getData();
    }
}
