/*
 * Sends raw GET and POST requests built from a path and a JSONObject to the base URL, running
 * OkHttp's blocking execute inside Observable.fromCallable on the IO scheduler. GET turns the JSON
 * keys into query parameters, and POST sends the JSON text as the body. The unparsed OkHttp
 * Response is emitted, so the subscriber has to read and close it; an IOException from the call
 * arrives as onError.
 */
package com.elsavia.film.data.http;

import com.elsavia.film.data.constants.NetworkUrlConstants;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.Iterator;

import remote.RemoteRepository;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Http请求管理
 */
public class HttpRequestManager extends RemoteRepository {

    private final String mBaseUrl;
    private final OkHttpClient mClient;
    private final Gson mGson;

    private HttpRequestManager() {
        mBaseUrl = NetworkUrlConstants.getHttpBaseUrl();
        mClient = getBuilder(60).build();
        mGson = new Gson();
    }

    public static class Holder {
        private static final HttpRequestManager INSTANCE = new HttpRequestManager();

        private Holder() {
        }
    }

    public static HttpRequestManager getInstance() {
        return Holder.INSTANCE;
    }

    public Observable<Response> get(String path, JSONObject params) {
        return Observable.fromCallable(() -> {
                    String url = mBaseUrl + path;
                    HttpUrl.Builder urlBuilder = null;
                    // A null params skips parsing, and HttpUrl.parse returns null for a URL it
                    // cannot parse; either way urlBuilder stays null and the plain URL is used
                    // without query parameters.
                    HttpUrl httpUrl = null == params ? null : HttpUrl.parse(url);
                    if (null != httpUrl) {
                        urlBuilder = httpUrl.newBuilder();
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // A string value is sent as it is; any other value is written as JSON
                            // text, so the number 5 stays 5.
                            Object value = params.opt(key);
                            urlBuilder.addQueryParameter(key, value instanceof String ? (String) value : mGson.toJson(value));
                        }
                    }
                    if (null != urlBuilder) {
                        url = urlBuilder.toString();
                    }
                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .build();
                    // execute blocks until the response arrives, which is why the callable is
                    // subscribed on Schedulers.io(); a non-2xx status still comes back as a normal
                    // Response.
                    return mClient.newCall(request).execute();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public Observable<Response> post(String path, JSONObject params) {
        return Observable.fromCallable(() -> {
                    String url = mBaseUrl + path;
                    MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
                    // OkHttp requires a body for POST, so a null params sends an empty form body
                    // instead of JSON.
                    RequestBody body = null == params ? new FormBody.Builder().build() : RequestBody.create(mediaType, params.toString());
                    Request request = new Request.Builder()
                            .url(url)
                            .post(body)
                            .build();
                    return mClient.newCall(request).execute();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
