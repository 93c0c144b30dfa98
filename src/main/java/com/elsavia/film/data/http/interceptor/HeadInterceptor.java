/*
 * Adds a fixed set of platform, version, business and channel headers to each outgoing request,
 * plus the session header when a local session id exists, then passes the request on down the
 * chain.
 */
package com.elsavia.film.data.http.interceptor;

import android.text.TextUtils;

import app.account.AccountManager2;

import com.elsavia.film.BaseApp;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String localSessionId = AccountManager2.getInstance().getLocalSessionId();
        // addHeader appends rather than replaces, so a header the request already carries stays
        // alongside the added one.
        Request.Builder newRequest = chain.request().newBuilder().addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("X-Platform", "Android").addHeader("X-Client-Version", BaseApp.getClientVersion())
                .addHeader("X-Biz-Id", "koneapp")
                .addHeader("X-Biz-Group-Id", "koneapp")
                .addHeader("X-Biz-Unit-Id", "kone:android:general")
                .addHeader("X-Main-Version", "2.1.5")
                .addHeader("X-Channel", "40010008");
        // Requests made without a stored session id go out with no X-Session-Id header.
        if (!TextUtils.isEmpty(localSessionId)) {
            newRequest.addHeader("X-Session-Id", localSessionId);
        }
        Request request = newRequest.build();
        // 以当前请求地址重新构建Url
        HttpUrl httpUrl =
                request.url().newBuilder().build();
        // The URL is rebuilt from its own builder with nothing changed, so the request keeps the
        // same address.
        request = request.newBuilder().url(httpUrl).build();
        return chain.proceed(request);
    }

}
