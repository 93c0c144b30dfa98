/*
 * Retrofit declarations for the two upload endpoints. One posts a chunk to a caller-supplied URL
 * with the X-Biz-Id and X-App-Info headers. The other posts a feedback image to a path relative to
 * the client's base URL.
 */
package com.elsavia.film.data.http.upload;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.entity.response.FileUploadResponse;
import com.elsavia.film.http.base.BaseFeedbackRes;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UploadService {

    /**
     * 单文件上传
     *
     * @param xBizId      业务标识
     * @param appInfo     应用信息
     * @param uploadLink  上传地址
     * @param requestBody 上传的文件块
     */
    @Streaming
    @POST
    Observable<BaseHttpResponse<Object>> mediaUpload(@Header("X-Biz-Id") String xBizId,
                                                     @Header("X-App-Info") String appInfo,
                                                     @Url String uploadLink,
                                                     @Body MultipartBody requestBody);

    /**
     * 上传 反馈图片
     *
     * @param requestBody 上传的文件
     */
    @POST("userFeedbackService/v1.0/action/uploadEnclosure")
    @Streaming
    Observable<BaseFeedbackRes<FileUploadResponse>> uploadFeedbackImage(@Body MultipartBody requestBody);
}
