package com.elsavia.film.data.http.cookie;

import app.util.Logger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps cookies in memory only, keyed by the value of url.host(). Each save replaces the whole list
 * stored under that key rather than merging with it.
 */
public class CacheCookieJar implements CookieJar {
    private static final String TAG = "CacheCookieJar";
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A key with nothing saved yields a new empty list, never null.
        List<Cookie> cookies = this.cookieStore.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
        }
        Logger.debug(TAG, cookies.toString());
        return cookies;
    }

    /**
     * 缓存cookie信息
     *
     * @param url     当前请求的url
     * @param cookies 服务器返回的cookie
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookieStore.put(url.host(), cookies);
    }
}
