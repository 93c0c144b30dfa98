/*
 * Supplies stream transformers for BaseResponse requests: subscribe on a.d(), move to b_2.b() for
 * the response handling, then move back to a.d() for downstream operators.
 */
package com.elsavia.film.data.http;

import com.app.base.network.account.login.LoginHelper;

import com.elsavia.film.data.response.BaseResponse;

import d.a.a.a.b.b_2;
import d.a.a.b.u;
import d.a.a.l.a;

public class BaseSource {

    /**
     * Returns the response unchanged; a login failure triggers LoginHelper.onLoginFailure but does
     * not end the stream.
     */
    public static <R extends BaseResponse> R checkLoginFailure(R response) throws Throwable {
        if (response.isLoginFailure()) {
            // 登录失效时统一处理
            LoginHelper.onLoginFailure();
        }
        return response;
    }

    /**
     * 网络请求的线程切换：在主线程检查登录是否失效，之后再切换回a.d()的线程
     *
     * @return 返回ObserverTransformer
     */
    public static <T extends BaseResponse<?>> u<T, T> schedulerAndCheckLogin() {
        return upstream -> upstream
                .subscribeOn(a.d())
                .observeOn(b_2.b()) // 切到主线程
                .map(BaseSource::checkLoginFailure)
                .observeOn(a.d());
    }

    public static <D, T extends BaseResponse<D>> u<T, D> successData() {
        return upstream -> upstream
                .subscribeOn(a.d())
                .observeOn(b_2.b())
                .map(response -> {
                    // The thrown exception becomes the stream's error, so downstream sees either
                    // the biz payload or an error; login failure is not checked here.
                    if (!response.isSuccess()) {
                        // 请求失败时抛出对应的错误异常
                        throw response.generateErrorException();
                    }
                    return response.getBiz();
                })
                .observeOn(a.d()); // 切换线程
    }
}
