/*
 * Runs HTTP GET or POST requests for a web page and returns the outcome as a string through the
 * bridge callback. handle parses method, url and params from JSON and passes them to request.
 * request picks the manager call, subscribes, and turns each outcome into either the raw body or a
 * serialised BaseResponse. Subscriptions are collected in one container that onDestroy clears.
 */
package com.elsavia.film.ui.business.webview.handler;

import b.s.d_2;
import b.s.m;

import c.h.c.e_2;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.common.rx.ErrorConsumer;
import com.elsavia.film.common.util.JsonUtils;
import com.elsavia.film.data.http.HttpRequestManager;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.ui.business.login.LoginHelper;
import com.elsavia.web.bridge.BridgeCallback;

import d.a.a.b.o;
import d.a.a.c.a;
import d.a.a.c.b_2;

import h.h0;
import h.i0;

import org.json.JSONObject;

/**
 * web页面发起网络请求
 *
 */
public class HttpRequestHandler implements WebBridgeHandler, d_2 {
    public final static String TAG = HttpRequestHandler.class.getSimpleName();
    public final BaseActivity<?, ?> activity;

    public a disposables;

    public HttpRequestHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
        activity.getLifecycle().a(this);
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            // A JSON parse failure is only logged, and the page's callback is not called.
            JSONObject json = new JSONObject(data);
            String method = json.optString("method");
            String url = json.optString("url");
            JSONObject params = json.optJSONObject("params");
            request(method, url, params, function);

        } catch (Exception e) {
            c.d.a.a.k.d_2.f(TAG, "json解析异常：" + e.getMessage());
        }
    }

    public final void request(String method, String url, JSONObject params, BridgeCallback callBack) {
        o<h0> observable = null;
        // Matching ignores case, so "GET" and "Post" both work. Any other method, including an
        // empty one, leaves observable null, so nothing is sent or called back.
        if ("get".equalsIgnoreCase(method)) {
            observable = HttpRequestManager.getInstance().get(url, params);
        } else if ("post".equalsIgnoreCase(method)) {
            observable = HttpRequestManager.getInstance().post(url, params);
        }

        if (observable != null) {
            addDisposable(observable.observeOn(d.a.a.a.b.b_2.b())
                    .subscribe(response -> {
                        // When L() is true, the body is read as a string (empty when absent) and
                        // checked for a login failure before it is returned.
                        if (response.L()) {
                            i0 responseBody = response.a();
                            String body = responseBody != null ? responseBody.string() : "";

                            BaseResponse baseResponse = JsonUtils.fromJson(body, BaseResponse.class);
                            // A login failure goes to LoginHelper instead of the page, so the
                            // callback is not called. Any other body, including one that did not
                            // parse, reaches the page unchanged.
                            if (baseResponse != null && baseResponse.isLoginFailure()) {//登录态失效
                                LoginHelper.handleLoginFailure();
                            } else if (callBack != null) {
                                callBack.onCallBack(body);
                            }
                        } else {
                            // Otherwise the page gets a BaseResponse whose code is i() as text and
                            // whose desc is O(), and the body is closed unread.
                            BaseResponse<Object> baseResponse = new BaseResponse<>();
                            baseResponse.setCode("" + response.i());
                            baseResponse.setDesc(response.O());
                            if (response.a() != null) {
                                response.a().close();
                            }
                            if (callBack != null) {
                                callBack.onCallBack(new e_2().s(baseResponse));
                            }
                        }
                    }, (ErrorConsumer.Callback) throwable -> {
                        // Errors from the request itself are reported with code "-1" and the
                        // throwable's message as desc, in the same JSON shape as the branch above.
                        BaseResponse<Object> baseResponse = new BaseResponse<>();
                        baseResponse.setCode("-1");
                        baseResponse.setDesc(throwable.getMessage());
                        if (callBack != null) {
                            callBack.onCallBack(new e_2().s(baseResponse));
                        }
                    }));
        }
    }

    public final void addDisposable(b_2 disposable) {
        if (disposable == null) {
            return;
        }

        // Created on first use; null subscriptions are skipped.
        if (disposables == null) {
            disposables = new a();
        }

        disposables.c(disposable);
    }

    @Override
    public void onDestroy(m owner) {
        if (disposables != null) {
            // Clears every request this handler added.
            disposables.f();
        }
    }
}
