/*
 * Retrofit endpoint that fetches a manuscript document by query parameters; @Streaming returns the
 * body unbuffered so the caller can stream it to disk.
 */
package com.elsavia.film.conversation.data.source.download;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

interface ManuscriptDownloadApi
{
    @Streaming
    @GET("KNAppService/v1/interpretation/downloadManuscriptResult")
    Observable<ResponseBody> fetchManuscript(@QueryMap Map<String, Object> paramsMap);
}
