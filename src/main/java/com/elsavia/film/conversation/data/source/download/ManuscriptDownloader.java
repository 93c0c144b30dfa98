/*
 * Produces a local path to a bilingual Word document for a face-to-face task, reusing a cached
 * download when one exists. Otherwise it requests the document through ManuscriptDownloadApi,
 * rejects text error replies in checkResponse, writes the body to a temporary file and renames it
 * into place. Either branch then passes through resolveBilingualPath, which copies the doc to a
 * file named after the media name and returns the path to share.
 */
package com.elsavia.film.conversation.data.source.download;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;

import app.util.FileUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import json.JsonParser;

import network.BaseRemoteSource;

import okhttp3.ResponseBody;

import v4.RetryFunction;

import app.storage.StoragePaths;

public class ManuscriptDownloader extends BaseRemoteSource {

    /**
     * 下载面对面双语doc
     */
    public static Observable<String> downloadBilingualDoc(final CSFaceTaskListInfo taskInfo) {
        String mediaId = taskInfo.getMediaId();
        String mediaName = taskInfo.getMediaName();
        // All files for a task live in a directory named after its mediaId; the bilingual copy
        // uses the media name instead of the id.
        String rootDir = StoragePaths.getDirPath() + mediaId + File.separator;
        String docFilePath = rootDir + mediaId + "-3.doc";
        String bilingualDocFilePath = rootDir + mediaName + "-双语.doc";

        Observable<String> observable;
        File docFile = new File(docFilePath);
        // A present, non-empty file counts as a finished download, so no request is made; an empty
        // file is treated as missing and downloaded again.
        if (docFile.exists() && docFile.length() > 0) {
            observable = Observable.fromCallable(() -> readPath(docFilePath));
        } else {
            // The body is written to a .temp sibling and only renamed to docFilePath afterwards,
            // so an interrupted download never leaves a non-empty file at docFilePath that the
            // cache check would accept.
            final String tempDocFilePath = docFilePath + ".temp";
            Map<String, Object> params = new HashMap<>();
            params.put("mediaId", taskInfo.getMediaId());
            params.put("downLoadType", 3);
            ManuscriptDownloadApi api = create(ManuscriptDownloadApi.class, null);
            observable = api.fetchManuscript(params)
                    .map(ManuscriptDownloader::checkResponse)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .retryWhen(new RetryFunction(3, 3000))
                    .doOnNext(body -> writeResponseBody(tempDocFilePath, body))
                    .map(body -> unpackDocument(tempDocFilePath, docFilePath, body));
        }

        // Runs for both the cached and the downloaded branch, so the bilingual copy is made even
        // when the download was skipped.
        return observable.map(s -> resolveBilingualPath(bilingualDocFilePath, docFilePath, s));
    }


    public static String readPath(String docFilePath) throws Exception {
        return docFilePath;
    }

    public static ResponseBody checkResponse(ResponseBody body) throws Throwable {
        // A text content type is read whole and parsed as a BaseHttpResponse; a failed reply
        // throws its error exception and stops the chain before anything is written.
        if (checkMediaTypeIsText(body.contentType())) {
            String result = body.string();
            BaseHttpResponse httpResponse = new JsonParser().fromJson(result, BaseHttpResponse.class);
            if (!httpResponse.isSuccess()) {
                throw httpResponse.generateErrorException();
            }
            // string() consumes the body, so a fresh body is built from the same text to let later
            // steps still write it.
            body = ResponseBody.create(body.contentType(), result);
        }
        return body;
    }

    public static void writeResponseBody(String tempDocFilePath, ResponseBody body) throws Throwable {
        writeFile(body, tempDocFilePath);
    }

    public static String unpackDocument(String tempDocFilePath, String docFilePath, ResponseBody body) throws Throwable {
        FileUtils.renameFile(tempDocFilePath, docFilePath);
        return docFilePath;
    }

    public static String resolveBilingualPath(String bilingualFilePath, String docFilePath, String anotherFilePath) throws Throwable {
        File bilingualFile = new File(bilingualFilePath);
        // An existing bilingual file is reused without copying again; if the copy fails the plain
        // doc path is returned so sharing still has a file.
        if (!bilingualFile.exists()) {
            boolean success = FileUtils.copyFile(docFilePath, bilingualFilePath);
            return success ? bilingualFilePath : docFilePath;
        }
        return bilingualFilePath;
    }
}
