/*
 * Retrofit declarations for streamed GET downloads that return raw response bodies. One takes a
 * complete URL; the other fetches a media's manuscript export by code with any query parameters.
 * @Streaming keeps bodies unbuffered so callers can read them as streams.
 */
package com.elsavia.film.data.http.download;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface AppDownloadApi {

    /**
     * 下载文件
     * @param url 下载文件完整路径
     */
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);

    /**
     * 字幕音频导出word文档
     * @param mediaCode 唯一标识
     * @param params 业务参数
     */
    @Streaming
    @GET("KNAppService/v1//medias/{mediaCode}/downloadManuscriptResult")
    Flowable<ResponseBody> exportWord(@Path("mediaCode") String mediaCode,
        @QueryMap Map<String, Object> params);
}
