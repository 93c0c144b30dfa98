/*
 * Base for request objects: the class-typed constructor creates mService through RetrofitFactory,
 * and observe wraps an o stream with subscribeOn, unsubscribeOn and observeOn.
 */
package com.elsavia.film.entity.request;

import com.elsavia.film.http.base.RetrofitFactory;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;

import d.a.a.a.b.b_2;
import d.a.a.b.o;
import d.a.a.b.w;
import d.a.a.l.a;

import java.io.Serializable;

/**
 * 网络请求基础类
 */

public class BaseRequest<T extends BaseRequest.BaseService> implements Serializable {
    public T mService;

    /**
     * Passes a.d() to subscribeOn and unsubscribeOn and b_2.b() to observeOn; the overload below
     * takes the observeOn argument instead.
     */
    public <T> o<T> observe(o<T> o) {
        return o.subscribeOn(a.d()).unsubscribeOn(a
                .d()).observeOn(b_2.b());
    }

    public <T> o<T> observe(o<T> o, w scheduler) {
        return o.subscribeOn(a.d()).unsubscribeOn(a
                .d()).observeOn(scheduler);
    }

    public String toJsonString() {
        return JsonUtils.toJsonString(this);
    }

    public BaseRequest(Class<T> serviceClass) {
        mService = RetrofitFactory.newInstance().create(serviceClass);
    }

    /**
     * Leaves mService null.
     */
    public BaseRequest() {
    }

    public interface BaseService {

    }
}
