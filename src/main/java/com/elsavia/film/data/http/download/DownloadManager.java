/*
 * Builds download clients and fetches a film's subtitle or manuscript file to local storage.
 * downloadSubtitleWordFile first queries subtitle information through HttpSource. It then builds
 * query parameters from the film record and requests the file through DownloadService.exportWord
 * on a client made by create. The response body is written to a local path, and that path is what
 * the returned stream emits. When a listener is given, progress from DownloadProgressInterceptor
 * is forwarded to it on the main thread.
 */
package com.elsavia.film.data.http.download;

import android.text.TextUtils;

import com.common.android.base.utils.MainThreadUtils;
import com.common.android.base.utils.RetryWithDelay;
import com.elsavia.film.base.utils.MediaCodeUtils;
import com.elsavia.film.base.utils.ResponseFileWriter;
import com.elsavia.film.tools.file.FilmFileUtils;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.http.interceptor.HeadInterceptor;
import com.elsavia.film.data.response.SubtitleWordResp;
import com.elsavia.film.http.base.RetrofitFactory;

import d.a.a.b.o;

import h.c0;
import h.i0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    /**
     * Builds a client with HeadInterceptor and three 10-second settings. The progress interceptor
     * is added only when listener is non-null. The result is a Retrofit proxy of clazz bound to
     * baseUrl.
     */
    public static <T> T create(String baseUrl, Class<T> clazz, OnDownloadProgressListener listener) {
        c0.b_2 builder = new c0.b_2();
        builder.d(10, TimeUnit.SECONDS)
                .j(10, TimeUnit.SECONDS)
                .n(10, TimeUnit.SECONDS)
                .a(new HeadInterceptor());
        if (listener != null) {
            // The interceptor reports speed too, but it is dropped; posting through
            // runOnMainThread lets the listener update UI directly.
            builder.a(new DownloadProgressInterceptor(
                    (bytesRead, contentLength, speed, done) ->
                            MainThreadUtils.runOnMainThread(() ->
                                    listener.onProgress(bytesRead, contentLength, done))));
        }
        return RetrofitFactory.build(baseUrl, builder.c()).create(clazz);

    }

    public static d.a.a.b.i_2<i0> createService(String baseUrl) {
        c0.b_2 builder = new c0.b_2();
        builder.d(10, TimeUnit.SECONDS)
                .j(10, TimeUnit.SECONDS)
                .n(10, TimeUnit.SECONDS);
        return RetrofitFactory.build(builder.c())
                .create(DownloadService.class)
                .download(baseUrl);

    }


    /**
     * 下载字幕/校对稿文件。
     *
     * @param data     影片表数据。
     * @param listener 下载进度回调。
     * @return 下载完成的文件路径。
     */
    public static o<String> downloadSubtitleWordFile(FilmDbData data, OnDownloadProgressListener listener) {
        // A subtitle type of 1 selects the real-time variant; any other value takes the
        // non-real-time branch below.
        boolean isRealTime = data.getSubtitleSrtType() == 1;
        int translateType = data.getTranslateType();
        boolean isTraditional = data.getTraditional();
        String dbMediaCode = data.getMediaCode();
        // A null or empty media code falls back to the default code, and that same code is used
        // for both the query and the download path.
        String mediaCode = TextUtils.isEmpty(dbMediaCode) ? MediaCodeUtils.getDefaultMediaCode() : dbMediaCode;
        return HttpSource.getInstance()
                .querySubtitleWord(mediaCode, translateType, isTraditional, isRealTime)
                .flatMap((SubtitleWordResp resp) -> {
                    // 文件本地保存路径。
                    String filePath = FilmFileUtils.getSubtitleWordFilePath(data);
                    // 文件参数。
                    Map<String, Object> params = new HashMap<>();
                    params.put("mediaCode", mediaCode);
                    params.put("isRealTime", isRealTime);
                    // The current time makes each request's query string different.
                    params.put("timestamp", System.currentTimeMillis());
                    // Real-time requests send only mediaCode, isRealTime and timestamp;
                    // translation language and typeface are added only otherwise.
                    if (!isRealTime) {
                        // translateType -1 leaves translateLanguageType out entirely, for example
                        // a value of 2 sends translateLanguageType=2.
                        if (translateType != -1) {
                            params.put("translateLanguageType", translateType);
                        }
                        params.put("typeFace", isTraditional ? "traditional" : "simplified");
                    }

                    // Runs only after querySubtitleWord succeeds, and resp itself is unused. The
                    // body is written to filePath and then replaced by filePath, so subscribers
                    // receive the saved path rather than the content.
                    return create(NetworkUrlConstants.getHttpBaseUrl(), DownloadService.class, listener)
                            .exportWord(mediaCode, params)
                            .M(d.a.a.l.a.d())
                            .y(d.a.a.l.a.d())
                            .F(new RetryWithDelay(3, 3000L))
                            .m(body -> ResponseFileWriter.writeToFile(body, filePath))
                            .x(body -> filePath)
                            .Q();
                });
    }

}
