/*
 * Declares the Retrofit endpoints the downloader uses, each a GET whose query string is built from
 * the given map and whose raw body comes back as an Observable. @Streaming keeps the body from
 * being buffered in memory, so it can be written to disk while it is read.
 */
package com.elsavia.simultaneous.interpretation.data.source.download;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

interface DownloadApi {
    /**
     * The query keys come from TaskFileDownloader: mediaId, downLoadType and type.
     */
    @GET("KNAppService/v2/interpretation/downloadManuscriptResult")
    @Streaming
    Observable<ResponseBody> downloadManuscript(@QueryMap Map<String, Object> map);

    /**
     * 下载即时译的音频(精准服务)
     */
    @GET("KNAppService/v1/accurate/accurateAudioPlay")
    @Streaming
    Observable<ResponseBody> downloadAccurateAudio(@QueryMap Map<String, Object> map);

    /**
     * 下载即时译的音频(非精准服务)
     */
    @GET("KNAppService/v1/interpretation/downloadAudio")
    @Streaming
    Observable<ResponseBody> downloadInterpretationAudio(@QueryMap Map<String,Object> map);
}
