/*
 * Static helpers that download a font pack or a subtitle Word export and write the response body
 * to a local file. Each method emits the path of the written file. The request is retried with
 * RetryWithDelay(3, 3000L) before the body is written, so a failure while writing is not retried.
 */
package com.elsavia.film.data.http.download;

import android.text.TextUtils;

import app.log.SignUtils;
import app.media2.MediaFileUtils;
import app.util.FileUtils;

import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.http.AppHttpSource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import source.BaseSource;
import source.RequestListener;

import v4.RetryWithDelay;

/**
 * 下载数据源
 */
public class AppDownloadSource extends BaseSource {

    /**
     * Private, so the class is used only through its static methods.
     */
    private AppDownloadSource() {
    }

    /**
     * 下载字体包文件
     *
     * @param fontsFileName 文件名
     */
    public static Observable<String> downloadFontTypefaceFile(String fontsFileName) {
        // For fontsFileName "a.ttf" the body goes to "<fontDir>a.ttf.temp" and is then renamed to
        // "<fontDir>a.ttf".
        String fontPath = AppCachePathConstants.getFontTypefacePathDir() + fontsFileName;
        String tempFilePath = fontPath + ".temp";
        String fileUrl = NetworkUrlConstants.getHttpBaseUrl() + "download/tjzmapp/fontPack/"
            + fontsFileName;
        // retryWhen sits upstream of doOnNext, so only the download request is resubscribed on
        // error, not the file write.
        return create(AppDownloadApi.class, null).download(fileUrl)
            .retryWhen(new RetryWithDelay(3, 3000L))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext(body -> writeFile(body, tempFilePath))
            .map(item -> {
                // If the rename fails, the temp path is emitted instead, so callers may receive a
                // path ending in ".temp".
                if (FileUtils.renameFile(tempFilePath, fontPath)) {
                    return fontPath;
                } else {
                    return tempFilePath;
                }
            });
    }

    /**
     * 根据用户设置信息下载字幕文件
     *
     * @param audioInfo 音频信息
     */
    public static Observable<String> downloadSubtitleWordFile(FilmDbData audioInfo, RequestListener listener) {
        // A subtitleSrtType of 1 marks a real-time export; any other value is non-real-time.
        boolean isRealTime = (audioInfo.getSubtitleSrtType() == 1);
        int translateType = audioInfo.getTranslateType();
        boolean isTraditionalFont = audioInfo.getTraditional();
        final String mediaCode = audioInfo.getMediaCode();
        // An empty media code falls back to a freshly generated request id, and that id is used
        // both for the query and as the export's mediaCode.
        final String requestId = TextUtils.isEmpty(mediaCode) ? SignUtils.generateRequestId() : mediaCode;
        // querySubtitleWord's result is not read; each item it emits only triggers one export
        // request.
        return AppHttpSource.getInstance()
            .querySubtitleWord(requestId, translateType, isTraditionalFont, isRealTime)
            .flatMap(subtitleWord -> {
                // The Word path is resolved for each emission, inside the flatMap.
                String filePath = MediaFileUtils.getWordPath(audioInfo);
                Map<String, Object> map = new HashMap<>();
                map.put("mediaCode", requestId);
                map.put("isRealTime", isRealTime);
                map.put("timestamp", System.currentTimeMillis());
                // Real-time exports send only mediaCode, isRealTime and timestamp. Non-real-time
                // exports also send typeFace, plus translateLanguageType unless translateType is
                // -1.
                if (!isRealTime) {
                    //仅原文导出不需要翻译语种参数
                    if (translateType != -1) {
                        map.put("translateLanguageType", translateType);
                    }
                    map.put("typeFace", isTraditionalFont ? "traditional" : "simplified");
                }
                // The listener is passed only to the export client, not to the querySubtitleWord
                // call above.
                return create(AppDownloadApi.class, listener).exportWord(
                        requestId, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 3000L))
                    .doOnNext(body -> writeFile(body, filePath))
                    .map(body -> filePath).toObservable();
            });
    }
}
