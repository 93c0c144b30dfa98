/*
 * Uploads audio files in chunks of CUTTING_SIZE bytes, one request per chunk, and uploads feedback
 * images as a single multipart body. uploadVideoFile counts the chunks and starts uploadMedia at
 * chunk 1. uploadMedia reads that chunk by offset, posts it to the init response's upload link and
 * reports to an UploadListener. On each success the listener starts the next chunk, so chunks go
 * one after another, and it reports progress and finally emits the last response. Feedback images
 * use the singleton's Retrofit service, while each chunked upload builds its own.
 */
package com.elsavia.film.data.http.upload;

import android.text.TextUtils;

import app.log.DebugLog;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.data.response.NonRealTimeTransferInitResp;
import com.elsavia.film.entity.response.FileUploadResponse;
import com.elsavia.film.http.base.BaseFeedbackRes;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import json.JsonUtils2;

import exception.PollTimeoutException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 负责上传媒体文件及反馈图片
 */
public class UploadManager {

    /**
     * 上传文件 分块切割大小为固定值 20MB
     */
    private static final long CUTTING_SIZE = 20971520;

    /**
     * Used as the connect, read and write timeout both for the singleton client and for each
     * chunked-upload client.
     */
    private static final long UPLOAD_TIME_OUT_MILLISECONDS = 60 * 1000L;
    private static final String TAG = "UploadManager";

    /**
     * In the code here, only uploadFeedbackImage uses this service.
     */
    private final UploadService mService;

    private UploadManager() {
        mService = new Retrofit.Builder()
                .baseUrl(NetworkUrlConstants.getHttpBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().connectTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .readTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .build())
                .build()
                .create(UploadService.class);
    }


    /**
     * Divides through BigDecimal built from Double.toString and rounds HALF_UP to scale places, so
     * div(1, 3, 2) gives 0.33. A zero divisor makes BigDecimal.divide throw ArithmeticException.
     */
    private static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The nested Holder class is initialised on first access, which creates the single instance
     * lazily under the JVM's class-initialisation locking.
     */
    public static UploadManager getInstance() {
        return UploadManager.Holder.INSTANCE;
    }

    /**
     * Ceiling division: a 52428800-byte file with 20971520-byte chunks gives 2 full blocks plus a
     * remainder, so 3. A missing or empty file gives 0, and a cuttingSize of zero or less counts
     * as 1.
     */
    private static int getFileTotalBlock(File file, long cuttingSize) {
        if (!file.exists()) {
            return 0;
        }
        long chunkSize = cuttingSize <= 0 ? 1 : cuttingSize;
        long fileLength = file.length();
        int totalBlock = (int) (fileLength / chunkSize);
        if (fileLength % chunkSize != 0) {
            totalBlock++;
        }
        return totalBlock;
    }

    /**
     * 根据切割块大小计算当前块的文件流
     *
     * @param file         目标文件
     * @param currentBlock 接口要求 当前块, 即从0开始
     * @param cuttingSize  切割块的大小
     */
    private static byte[] getFileStreamByCuttingBlock(File file, int currentBlock, long cuttingSize) {
        // A null or missing file yields null, which uploadMedia turns into an error.
        if (file == null || !file.exists()) {
            return null;
        }
        int totalBlock = getFileTotalBlock(file, cuttingSize);
        new StringBuilder().append("getFileStreamByCuttingBlock:currentBlock=").append(currentBlock).append(",cuttingSize=").append(cuttingSize);
        RandomAccessFile randomAccessFile = null;
        byte[] buffer = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // currentBlock is 0-based and is multiplied by a long, so the offset cannot overflow
            // int. Block 2 of 20971520-byte chunks starts at 41943040.
            long offset = currentBlock * cuttingSize;
            randomAccessFile.seek(offset);
            //当前块
            if (file.length() % cuttingSize != 0) {
                // Only the last block of a file whose length is not a multiple of cuttingSize is
                // short. For a 52428800-byte file, block 2 gets 10485760 bytes.
                if (currentBlock + 1 == totalBlock) {
                    // 块大小 < 切割大小时， 取余长度
                    buffer = new byte[(int) (file.length() % cuttingSize)];
                } else {
                    //切割大小
                    buffer = new byte[(int) cuttingSize];
                }
            } else {
                buffer = new byte[(int) cuttingSize];
            }
            randomAccessFile.read(buffer);
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure discards the partial buffer and returns null.
            buffer = null;
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }


    /**
     * @param service      接口定义
     * @param initResp     不实时转写初始化结果
     * @param file         音频文件
     * @param currentBlock 当前块 从1开始
     */
    private static void uploadMedia(UploadService service, NonRealTimeTransferInitResp initResp, File file, int currentBlock, UploadListener listener) {
        // Results go to the listener rather than to a returned Observable. currentBlock is 1-based
        // here and is converted to 0-based for the read.
        Observable.fromCallable(() -> {
            byte[] fileBuffer = getFileStreamByCuttingBlock(file, currentBlock - 1, CUTTING_SIZE);
            if (fileBuffer == null) {
                // A chunk that could not be read ends up in listener.onUploadError.
                throw new PollTimeoutException("上传音频文件失败");
            }
            // The multipart "name" field falls back to the local file name when the init response
            // has no object name.
            String name = initResp.getObjectName();
            if (TextUtils.isEmpty(name)) {
                name = file.getName();
            }
            MediaType mediaType = MultipartBody.FORM;
            RequestBody requestBody = RequestBody.create(mediaType, fileBuffer);
            DebugLog.debugWithTag(TAG, "uploadMedia name=" + name + ", size="
                    + fileBuffer.length + ", num=" + currentBlock);
            // Form fields carry this chunk's byte count as "size" and its 1-based index as "num",
            // followed by the chunk bytes as "file".
            return new MultipartBody.Builder().setType(mediaType)
                    .addFormDataPart("name",name)
                    .addFormDataPart("size", "" + fileBuffer.length)
                    .addFormDataPart("num", "" + currentBlock)
                    .addFormDataPart("file", file.getName(), requestBody).build();
        }).flatMap(requestBody -> service.mediaUpload("koneapp", JsonUtils2.toJson(initResp.getAppInfo()), initResp.getUploadLink(), requestBody)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(baseHttpResponse -> {
                    // With no listener, both success and failure are dropped silently.
                    if (null != listener) {
                        listener.onUploadSuccess(baseHttpResponse, currentBlock);
                    }
                }, throwable -> {
                    if (null != listener) {
                        listener.onUploadError(throwable);
                    }
                });
    }

    /**
     * 上传音频文件
     *
     * @param audioFile 音频文件
     * @param initResp  不实时转写初始化 请求返回结果
     */
    public static Observable<BaseHttpResponse<Object>> uploadVideoFile(final File audioFile, NonRealTimeTransferInitResp initResp, OnUploadProgressListener onUploadProgressListener) {
        // A null argument or missing or empty file fails at once, before any client is built or
        // request sent.
        if (audioFile == null || initResp == null || !audioFile.exists() || audioFile.length() == 0) {
            DebugLog.infoWithTag(TAG, "文件不存在");
            return Observable.error(new PollTimeoutException("文件不存在"));
        }
        // 创建一个独立的上传任务服务
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUrlConstants.getHttpBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().connectTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .readTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(UPLOAD_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .build())
                .build();
        // This service is captured by the listener below so that every chunk of one upload uses
        // the same client.
        final UploadService uploadService = retrofit.create(UploadService.class);
        // Computed once and never zero here, because empty files were rejected above. It serves as
        // the progress denominator and the stop condition.
        final int totalBlock = getFileTotalBlock(audioFile, CUTTING_SIZE);
        // Emits exactly one item, the response to the last chunk, and then completes; otherwise it
        // errors.
        return Observable.create(new ObservableOnSubscribe<BaseHttpResponse<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseHttpResponse<Object>> emitter) throws Throwable {
                UploadListener listener = new UploadListener() {
                    @Override
                    public void onUploadSuccess(BaseHttpResponse<Object> item, int currentBlock) {
                        // After disposal, no further chunk is started, although a request already
                        // in flight is not cancelled.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A response that reports failure ends the upload with an error, even if
                        // its HTTP call succeeded.
                        if (item.isSuccess()) {
                            // Block 1 of 3 gives div(1, 3, 2) = 0.33, so 33.0, and block 2 of 3
                            // gives 0.67, so about 67. The last block always gives 100.
                            double progress = div(currentBlock, totalBlock, 2) * 100;
                            DebugLog.debugWithTag(TAG, "uploadMedia()=>progress=" + progress + ",currentBlock=" + currentBlock + ",totalBlock=" + totalBlock);
                            if (onUploadProgressListener != null) {
                                onUploadProgressListener.updateUploadProgress(progress);
                            }
                            // Passing this makes the same listener handle the next chunk, which
                            // keeps the uploads sequential.
                            if (currentBlock < totalBlock) {
                                //上传下一块
                                uploadMedia(uploadService, initResp, audioFile, currentBlock + 1, this);
                            } else {
                                //所有切块都已经成功上传
                                emitter.onNext(item);
                                emitter.onComplete();
                            }
                        } else {
                            // Both failure paths emit a new PollTimeoutException, so the original
                            // cause does not reach subscribers.
                            emitter.onError(new PollTimeoutException("上传音频文件失败"));
                        }
                    }

                    @Override
                    public void onUploadError(Throwable throwable) {
                        emitter.onError(new PollTimeoutException("上传音频文件失败"));
                    }
                };
                // The first chunk is started on subscription, and each later one is started by the
                // listener.
                uploadMedia(uploadService, initResp, audioFile, 1, listener);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 上传反馈信息图片
     *
     * @param imageFile 图片文件
     */
    public Observable<BaseFeedbackRes<FileUploadResponse>> uploadFeedbackImage(final File imageFile) {
        // The multipart body is built on an io thread, and an exception thrown while building it
        // reaches the subscriber as onError before any request is made.
        return Observable.fromCallable(() -> {
                MediaType mediaType = MultipartBody.FORM;
                RequestBody requestBody = RequestBody.create(mediaType, imageFile);
                return new MultipartBody.Builder().setType(mediaType).addFormDataPart("file", imageFile.getName(), requestBody).build();
        }).subscribeOn(Schedulers.io())
                .flatMap(mService::uploadFeedbackImage);
    }

    /**
     * currentBlock is the 1-based index of the chunk that just finished.
     */
    public interface UploadListener {
        void onUploadSuccess(BaseHttpResponse<Object> item, int currentBlock);

        void onUploadError(Throwable throwable);
    }

    /**
     * 单例
     */
    public static class Holder {
        /**
         * Created the first time Holder is accessed, by getInstance.
         */
        private static final UploadManager INSTANCE = new UploadManager();

        private Holder() {
        }
    }
}
