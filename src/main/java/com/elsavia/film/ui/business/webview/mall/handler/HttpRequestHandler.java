/*
 * Lets the page run GET or POST requests through HttpRequestManager and returns the raw body or an
 * error object to its callback. handle parses method, url and params, and sendRequest chooses the
 * call, moves results to the main thread and keeps each subscription in a CompositeDisposable.
 * That container is disposed when the host activity is destroyed, because the constructor
 * registers this handler as a lifecycle observer. A successful response that signals a login
 * failure shows a tip dialog instead of answering the page.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import bridge.BridgeCallback;
import app.util.Logger;

import json.JsonUtils2;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.http.HttpRequestManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Response;
import okhttp3.ResponseBody;

import login.LoginFailureTipDialog;

import org.json.JSONObject;

import app.error.TaggedErrorHandler;

import json.JsonParser;

/**
 * HTTP 请求处理器
 * 对应 JS 动作：elsavia_httpRequest
 */
public class HttpRequestHandler implements BridgeHandler, DefaultLifecycleObserver {

    public static final String TAG = "HttpRequestHandler";

    public final BaseActivity<?, ?> activity;

    /**
     * Created lazily by addDisposable, so it stays null until the first request is sent.
     */
    public CompositeDisposable disposables;

    public HttpRequestHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
        // Registering here links the cancelling of pending requests to the destruction of the host
        // activity.
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        try {
            JSONObject dataObj = new JSONObject(data);
            // A missing method field yields "", which matches neither branch in sendRequest.
            String httpMethod = dataObj.optString("method");
            String url = dataObj.optString("url");
            JSONObject params = dataObj.optJSONObject("params");
            sendRequest(httpMethod, url, params, responseCallback);

        } catch (Exception e) {
            // Parse errors are only logged; the page's callback is never answered.
            Logger.error(TAG, "json解析异常：" + e.getMessage());
        }
    }


    public final void sendRequest(String method, String url, JSONObject params, BridgeCallback responseCallback) {
        Observable<Response> request = null;
        // The method compares ignoring case, so "GET" or "Post" both work; any other value builds
        // no request, and the callback is never answered.
        if ("get".equalsIgnoreCase(method)) {
            request = HttpRequestManager.getInstance().get(url, params);
        } else if ("post".equalsIgnoreCase(method)) {
            request = HttpRequestManager.getInstance().post(url, params);
        }
        if (request != null) {
            // Results are delivered on the main thread, where the dialog and the callback run; the
            // error consumer receives a request tag, which handleError does not use.
            addDisposable(request
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    resp -> handleResponse(responseCallback, resp),
                                    (TaggedErrorHandler) (throwable, tag) -> handleError(responseCallback, throwable, tag)
                            )
            );
        }
    }

    public static void handleResponse(BridgeCallback responseCallback, Response httpResponse) throws Throwable {
        boolean successful = httpResponse.isSuccessful();

        if (successful) {
            ResponseBody responseBody = httpResponse.body();
            // OkHttp lets a response body be read only once, so this single string is used both
            // for parsing and as the reply.
            String result = responseBody != null ? responseBody.string() : "";
            BaseHttpResponse response = JsonUtils2.fromJson(result, BaseHttpResponse.class);
            // On a login failure the tip dialog is shown and the page receives no response.
            if (response != null && response.isLoginFailure()) {
                LoginFailureTipDialog.showIfNeeded();
            } else {
                if (responseCallback != null)
                    responseCallback.onResult(result);
            }
        } else {
            // A non-2xx response becomes an error object whose code is the status as text, for
            // example 404 becomes "404", and whose desc is the status message; the body is closed
            // unread.
            BaseHttpResponse error = new BaseHttpResponse();
            error.setCode(httpResponse.code() + "");
            error.setDesc(httpResponse.message());
            if (httpResponse.body() != null) httpResponse.body().close();
            if (responseCallback != null) {
                responseCallback.onResult(new JsonParser().toJson(error));
            }
        }
    }

    public static void handleError(BridgeCallback responseCallback, Throwable e, String requestTag) {
        BaseHttpResponse error = new BaseHttpResponse();
        // Transport failures use code "-1", a value no HTTP status takes, with the exception
        // message as desc.
        error.setCode("-1");
        error.setDesc(e.getMessage());
        if (responseCallback != null) {
            responseCallback.onResult(new JsonParser().toJson(error));
        }
    }

    public final void addDisposable(Disposable disposable) {
        // A null disposable is ignored.
        if (disposable == null) return;
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (disposables != null) {
            // Disposing cancels pending requests so their callbacks do not run after destruction;
            // RxJava also disposes anything added to a container that is already disposed.
            disposables.dispose();
        }
    }
}
