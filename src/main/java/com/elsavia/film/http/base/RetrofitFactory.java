/*
 * Builds Retrofit instances that parse bodies with Gson and return RxJava3 types, pairing a base
 * URL with an OkHttpClient. The paths without a timeout argument reuse one lazily created client
 * from the nested ClientFactory, while the timeout overloads build a fresh client on every call.
 * Both client setups match apart from the timeout: a CacheCookieJar, retry on connection failure,
 * and HeadInterceptor followed by LogInterceptor.
 */
package com.elsavia.film.http.base;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.http.cookie.CacheCookieJar;
import com.elsavia.film.data.http.interceptor.HeadInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/***
 * @description:Retrofit工厂类
 */
@Deprecated
public class RetrofitFactory {

    private static final String TAG = "RetrofitFactory";
    /**
     * Seconds; applied to the connect, read and write timeouts of the shared default client only.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    public static Retrofit build(OkHttpClient client) {
        return build(NetworkUrlConstants.getHttpBaseUrl(), client);
    }

    /**
     * Uses the single default client, so cookies and the connection pool are shared with every
     * other caller of this path.
     */
    private static Retrofit newInstance(String baseUrl) {
        return RetrofitFactory.build(baseUrl, ClientFactory.getDefault());
    }

    /***
     * 创建Retrofit实例，设置baseUrl,请求成功，解析成默认的Json解析器
     */
    public static Retrofit build(String baseUrl, OkHttpClient client) {
        // Retrofit's builder throws IllegalArgumentException if the base URL does not end in '/';
        // the given client is used as it is, so its timeouts and interceptors apply.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /***
     * 创建Retrofit实例
     */
    public static Retrofit newInstance() {
        return newInstance(NetworkUrlConstants.getHttpBaseUrl());
    }

    public static Retrofit newInstance(int timeout) {
        return newInstance(NetworkUrlConstants.getHttpBaseUrl(), timeout);
    }

    /**
     * Builds a separate client per call, so each Retrofit returned here has its own cookie jar
     * instance rather than the default client's.
     */
    public static Retrofit newInstance(String baseUrl, int timeout) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(ClientFactory.newInstance(timeout))
                .build();

    }


    /***
     * 创建OkHttpClient实例
     */
    public static class ClientFactory {

        /**
         * Created on the first getDefault call and then reused; it is written only inside the
         * synchronized method, so concurrent first calls cannot build two clients.
         */
        private static OkHttpClient sDefaultClient;

        public static synchronized OkHttpClient getDefault() {
            if (sDefaultClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                //设置连接超时
                builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                //设置响应超时
                builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                //设置写入超时
                builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                builder.cookieJar(new CacheCookieJar());
                builder.retryOnConnectionFailure(true);

                //添加公共header
                builder.addInterceptor(new HeadInterceptor());
                // Added after HeadInterceptor, so it runs later in the chain and sees the request
                // as HeadInterceptor passes it on.
                builder.addInterceptor(new LogInterceptor());
                sDefaultClient = builder.build();
            }
            return sDefaultClient;
        }

        /**
         * The timeout is in seconds for all three limits; OkHttp treats 0 as no timeout.
         */
        public static OkHttpClient newInstance(int timeout) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置连接超时
            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            //设置响应超时
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            //设置写入超时
            builder.writeTimeout(timeout, TimeUnit.SECONDS);
            builder.cookieJar(new CacheCookieJar());
            builder.retryOnConnectionFailure(true);

            builder.addInterceptor(new HeadInterceptor());
            builder.addInterceptor(new LogInterceptor());
            return builder.build();
        }
    }

}
