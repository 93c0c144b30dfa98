/*
 * Retrofit interface with two streaming GET calls returning raw bodies: download fetches any full
 * URL, and exportWord puts mediaCode into the path and appends the map as query parameters.
 */
package com.elsavia.film.data.http.download;

import d.a.a.b.i_2;

import h.i0;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    d.a.a.b.i_2<i0> download(@Url String url);

    /**
     * 下载字幕/校对稿。
     *
     * @param mediaCode 影片 code。
     * @param params    参数。
     * @return 返回文件内容。
     */
    @Streaming
    @GET("KNAppService/v1//medias/{mediaCode}/downloadManuscriptResult")
    d.a.a.b.i_2<i0> exportWord(@Path("mediaCode") String mediaCode, @QueryMap Map<String, Object> params);
}
