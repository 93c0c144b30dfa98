/*
 * Turns each emitted value or the terminal error of a stream into one of two callbacks, onSuccess
 * or onFailure, always handing onFailure a UseCaseException. Errors are mapped by code: 999997
 * becomes 888 (login expired), 999999 becomes 666 (server error), any other UseCaseException
 * passes through unchanged, and any other throwable becomes 999 (network trouble).
 */
package com.elsavia.film.http.api;

import android.text.TextUtils;

import com.elsavia.film.http.UseCaseException;

import observer.BaseObserver;

@Deprecated
public abstract class DefaultBaseObserver<T> extends BaseObserver<T> {
    private static final String TAG = "DefaultObserver";

    /**
     * 服务器异常
     */
    private void showServerError() {
        onFailure(UseCaseException.newBuilder()
                .setCode("666")
                .setMsg("服务错误")
                .create());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof UseCaseException) {
            UseCaseException useCaseException = (UseCaseException) e;
            if (TextUtils.equals(useCaseException.getCode(), "999997")) {
                onFailure(UseCaseException.newBuilder()
                        .setCode("888")
                        .setMsg("登录失效")
                        .create());
            } else if (TextUtils.equals(useCaseException.getCode(), "999999")) {
                showServerError();
            } else {
                onFailure(useCaseException);
            }
        } else {
            onFailure(UseCaseException.newBuilder()
                    .setCode("999")
                    .setMsg("网络开小差了，请稍后再试")
                    .create());
        }
    }

    @Override
    public void onNext(T value) {
        // A null value counts as a server fault rather than a success, so onSuccess never receives
        // null.
        if (value != null) {
            onSuccess(value);
        } else {
            // 服务器返回数据异常统一按照服务器异常处理
            showServerError();
        }
    }

    @Override
    public void onComplete(){
    }

    public abstract void onFailure(UseCaseException e);

    public abstract void onSuccess(T value);
}
