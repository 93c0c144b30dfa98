/*
 * Turns a task's document or audio into a local file path that an Observable emits. Each download
 * method first looks for a non-empty cache file named after the media id, and if one exists it
 * emits that path. Otherwise it requests the file through DownloadApi, rejects text responses that
 * carry an error, retries through RetryFunction, streams the body into a temporary file and
 * renames that file to the cache path. In both cases the last step copies the cache file to a name
 * built from the media name and emits that copy's path, falling back to the cache path when the
 * copy fails.
 */
package com.elsavia.simultaneous.interpretation.data.source.download;

import android.text.TextUtils;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import interpret.AudioStatusUtil;

import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.BaseRemoteSource;
import network.RequestHeader;

import app.storage.StoragePaths;

import app.util.FileUtils;
import app.util.Logger;

import v4.RetryFunction;

import com.google.gson.Gson;

/**
 * 文件下载器
 */
public class TaskFileDownloader extends BaseRemoteSource {

    /**
     * 获取或下载指定的文档
     * @param task 同传任务信息
     * @param type 文档类型
     * @return 拿到的文档路径
     */
    public static Observable<String> downloadTaskDoc(SITaskListResponse.TaskInfo task,
                                              TranscriptType type) {
        String mediaId = task.getMediaId();
        String fileTitle = task.getMediaName();
        String baseDir = StoragePaths.getDirPath()+mediaId+File.separator;

        /* 缓存文件名使用mediaId；保存文件名使用mediaName */
        String defaultFile = baseDir+mediaId+"-"+type.languageName+".doc";
        String saveFile = baseDir+fileTitle+"-"+type.languageName+".doc";

        File file = new File(defaultFile);
        Observable<String> doc;
        // An empty file counts as missing and is downloaded again; this check runs when the method
        // is called, not when the Observable is subscribed.
        if(file.exists() && file.length()>0){
            doc = Observable.fromCallable(() -> loadCachedDocPath(defaultFile));
        }else{
            // The body is written here first and only renamed to defaultFile afterwards, so a
            // download that fails midway never leaves a partial file at the path the cache check
            // looks at.
            String temp = defaultFile+".temp";
            Map<String, Object> map = new HashMap<>();
            map.put("mediaId", task.getMediaId());
            map.put("downLoadType", type.value);
            // type is 2 for accurate transcript types and 1 otherwise, while downLoadType carries
            // type.value.
            map.put("type",type.isAccurate?2:1);
            // Passes null as the header, unlike the audio download. retryWhen sits below the error
            // check, so exceptions thrown for error responses reach the retry logic as well as
            // network failures. Everything from here on runs, and delivers its result, on the io
            // scheduler.
            doc = TaskFileDownloader.create(DownloadApi.class, null).downloadManuscript(map)
                    .map(TaskFileDownloader::checkResponseError)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .retryWhen(new RetryFunction(3, 3000))
                    .doOnNext(body -> saveResponseToFile(temp,body))
                    .map(body -> renameTempAccurateFile(temp,defaultFile,body));
        }
        // Example: mediaId m1, media name Talk and languageName EN give the cache file
        // .../m1/m1-EN.doc and the saved copy .../m1/Talk-EN.doc. In the cached branch no
        // scheduler is set, so this copy runs on the subscribing thread.
        return doc.map(realPath -> resolveAudioPath(saveFile,defaultFile,realPath));
    }

    /**
     * Only bodies whose content type checkMediaTypeIsText accepts are inspected; any other body
     * passes through untouched.
     */
    public static ResponseBody checkResponseError(ResponseBody body) throws Throwable {
        if (TaskFileDownloader.checkMediaTypeIsText(body.contentType())) {
            // Reading the text consumes the body, which is why a new body is built from the same
            // content before it is returned.
            String content = body.string();
            BaseHttpResponse response = new Gson().fromJson(content, BaseHttpResponse.class);
            // A text body that parses as successful is kept and later written to the file like any
            // other body.
            if (!response.isSuccess()) {
                throw response.generateErrorException();
            }
            return ResponseBody.create(body.contentType(), content);
        }
        return body;
    }

    public static String loadCachedDocPath(String defaultFile) throws Exception {
        return defaultFile;
    }

    public static String resolveAudioPath(String saveFile,String defaultFile,String realPath) throws
            Throwable {
        // An existing saved copy is returned as is, without comparing it to the cache file, so a
        // copy left by an earlier download wins.
        if(new File(saveFile).exists()){
            return saveFile;
        }

        boolean saveFileSuccess = FileUtils.copyFile(defaultFile, saveFile);
        if(saveFileSuccess)
            return saveFile;
        // The copy failed, so the caller still gets a usable path: the cache file.
        return defaultFile;
    }

    public static void saveResponseToFile(String tempFile, ResponseBody body) throws Throwable {
        TaskFileDownloader.writeFile(body, tempFile);
    }

    public static String renameTempAccurateFile(String temp, String accuratePath, ResponseBody body) throws
            Throwable {
        // Emits the cache path, which the final step then copies under the media name.
        FileUtils.renameFile(temp, accuratePath);
        return accuratePath;
    }

    /**
     * 下载指定音频
     * @param task 任务信息
     * @param kind 音频类型
     * @param header 网络请求header
     * @return  可用的音频文件路径
     */
    public static Observable<String> downloadTaskAudio(SITaskListResponse.TaskInfo task,
                                                AudioKind kind,
                                                RequestHeader header){

        String mediaId = task.getMediaId();
        String name = task.getMediaName();

        boolean accurate = false;
        // Accurate audio is chosen only for SYNTHESIS, and only when the accurate status counts as
        // finished and an accurate audio id exists; every other case uses the regular endpoint.
        if(kind == AudioKind.SYNTHESIS){
            accurate = AudioStatusUtil.isAccurateFinished(task.getAccurateStatus()) && !TextUtils.isEmpty(task.getTtsAccurateAudioId());
        }

        String baseDir = StoragePaths.getDirPath()+mediaId+File.separator;

        // The accurate case adds an extra suffix to both names, so accurate and regular synthesis
        // audio are cached as separate files and one never answers for the other.
        String defaultFile = baseDir+mediaId+"-"+kind.fileName+ (accurate?"-精转":"") +".mp3";
        String saveFile = baseDir+name+"-"+kind.fileName + (accurate?"-精转":"")+".mp3";

        File file = new File(defaultFile);
        Observable<String> audio;
        if(file.exists() && file.length()>0){
            audio = Observable.fromCallable(() -> loadCachedAudioPath(defaultFile));
        }else{
            String temp = defaultFile+".temp";
            Map<String, Object> map = new HashMap<>();
            Observable<ResponseBody> audioRequest;
            Logger.debug("SITaskDetailPresenterImpl","分享音频时,AccurateStatus:"+task.getAccurateStatus());
            if(accurate){
                Logger.debug("SITaskDetailPresenterImpl","分享音频时,使用TtsAccurateAudioId:"+task.getTtsAccurateAudioId());
                map.put("audioId", task.getTtsAccurateAudioId());
                // The caller's header is passed to create here and in the regular branch.
                audioRequest = TaskFileDownloader.create(DownloadApi.class,header).downloadAccurateAudio(map);
            }else{
                Logger.debug("SITaskDetailPresenterImpl","分享音频时,使用TtsAudioId:"+task.getTtsAudioId());
                // 原声音频传audioId,其他传ttsAudioId
                map.put("audioId",kind == AudioKind.ORIGINA?task.getAudioId():task.getTtsAudioId());
                audioRequest = TaskFileDownloader.create(DownloadApi.class,header).downloadInterpretationAudio(map);
            }
            // The chain is the same as for the document: error check, io scheduler, retry, write
            // to the temp file, then rename.
            audio = audioRequest.map(TaskFileDownloader::checkErrorBody)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .retryWhen(new RetryFunction(3, 3000))
                    .doOnNext(body -> saveBodyToFile(temp,body))
                    .map(body -> moveTempFile(temp,defaultFile,body));
        }
        return audio.map(realPath -> resolveDocPath(saveFile,defaultFile,realPath));
    }

    /**
     * Unlike checkResponseError, this method does not check the success flag: any body typed as
     * text is parsed and its error exception thrown, so only non-text bodies are ever written to
     * disk.
     */
    public static ResponseBody checkErrorBody(ResponseBody body) throws Throwable {
        if(TaskFileDownloader.checkMediaTypeIsText(body.contentType())){
            String errorInfo = body.string();
            BaseHttpResponse response = new Gson().fromJson(errorInfo,BaseHttpResponse.class);
            throw response.generateErrorException();
        }
        return body;
    }

    public static void saveBodyToFile(String temp,ResponseBody body) throws Throwable {
        TaskFileDownloader.writeFile(body, temp);
    }

    public static String moveTempFile(String temp,String defaultFile,ResponseBody body) throws Throwable {
        FileUtils.renameFile(temp,defaultFile);
        return defaultFile;
    }

    /**
     * Follows the same rule as resolveAudioPath: an existing saved copy is returned, otherwise the
     * cache file is copied, and the cache path is the fallback.
     */
    public static String resolveDocPath(String saveFile,String defaultFile,String realPath) throws
            Throwable {
        if(new File(saveFile).exists()){
            return saveFile;
        }

        boolean saveFileSuccess = FileUtils.copyFile(defaultFile, saveFile);
        if(saveFileSuccess)
            return saveFile;
        return defaultFile;
    }

    public static String loadCachedAudioPath(String cachedFile) throws Exception {
        return cachedFile;
    }
}
