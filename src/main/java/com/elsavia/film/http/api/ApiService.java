/*
 * Declares Retrofit endpoints for feedback, subtitles, app-update checks, device activation, user
 * settings, rights assignment and sharing, and protocol records, each returning an RxJava
 * Observable. Implementations come from the nested ApiSource, which extends RemoteRepository and
 * asks its createService to build one, optionally for a chosen base URL type. Responses arrive in
 * three envelopes: BaseRes, checked by Precondition or DeviceActivityPrecondition; BaseUpdateRes,
 * checked by AppUpdatePrecondition; and BaseFeedbackRes, checked by FeedbackPrecondition, while
 * feedbackSubmit returns FeedbackResponse directly. The rights calls take an untyped Map body, so
 * the compiler checks neither field names nor value types there. ApiScheduler supplies the
 * transformer that sets the threads.
 */
package com.elsavia.film.http.api;

import com.elsavia.film.entity.request.requestbody.CheckAppUpdateBody;
import com.elsavia.film.entity.request.requestbody.FeedbackBody;
import com.elsavia.film.entity.request.requestbody.SubtitleRealtimeBody;
import com.elsavia.film.entity.request.requestbody.SubtitleResultBody;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.entity.response.FeedbackResponse;
import com.elsavia.film.entity.response.FileUploadResponse;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.ProtocloResInfo;
import com.elsavia.film.entity.response.ShareDetailRes;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.entity.response.UserSetting;
import com.elsavia.film.entity.response.rights.DeviceActiveRrightsInfo;
import com.elsavia.film.http.base.BaseFeedbackRes;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.http.base.BaseUpdateRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import remote.RemoteRepository;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Deprecated along with Api, whose constants supply every path declared below.
 */
@Deprecated
public interface ApiService {

    /**
     * Goes through ApiSource, so each call asks RemoteRepository.createService for a service;
     * whether that instance is cached is decided there.
     */
    static ApiService newInstance() {
        return ApiSource.getInstance();
    }

    /**
     * baseUrlType is passed to createService to pick the base URL.
     */
    static ApiService newInstance(int baseUrlType) {
        // The int's meaning is defined by RemoteRepository; this overload only forwards it.
        return ApiSource.getInstance(baseUrlType);
    }

    /**
     * 反馈提交
     *
     * @param param 请求内容
     * @return BaseResponse
     */
    @POST(Api.FEEDBACK_SUBMIT_URL)
    Observable<FeedbackResponse> feedbackSubmit(@Body FeedbackBody param);

    /**
     * 反馈上传文件
     *
     * @param part 文件
     * @return Response
     */
    @Multipart
    @POST(Api.FEEDBACK_UPLOAD_URL)
    Observable<BaseFeedbackRes<FileUploadResponse>> requestUploadFile(@Part MultipartBody.Part part);

    /**
     * 获取字幕
     *
     * @param mediaCode           文件编码
     * @param translateLanguageType 翻译语言类型
     * @return Response
     */
    @GET(Api.SUBTITLE_RESULT_URL)
    Observable<BaseRes<SubtitleResultResponse>> getSubtitle(@Path("mediaCode") String mediaCode,
                                                            @Query("translateLanguageType") Integer translateLanguageType,
                                                            @Query("typeFace") String typeFace,
                                                            @Query("timestamp") Long timestamp);

    /**
     * 提交字幕结果
     *
     * @param mediaCode 文件编码
     * @param body      字幕内容
     * @return Response
     */
    @PUT(Api.SUBTITLE_RESULT_URL)
    Observable<BaseRes> subtitleResult(@Path("mediaCode") String mediaCode,
                                       @Body SubtitleResultBody body);

    /**
     * 停止字幕
     *
     * @param body 停止字幕内容
     * @return Response
     */
    @POST(Api.SUBTITLE_STOP_URL)
    Observable<BaseRes> subtitleStop(@Body SubtitleRealtimeBody body);

    /**
     * 检查新版本
     *
     * @param body 检查APP升级内容
     * @return Response
     */
    @POST(Api.CHECK_APP_UPDATE_URL)
    Observable<BaseUpdateRes<AppUpdateResInfo>> checkAppUpdate(@Body CheckAppUpdateBody body);

    /**
     * 设备激活
     *
     * @param headerMap 设备激活专属header
     * @param sn        设备sn号
     * @return Response
     */
    @POST(Api.ACTIVE_DEVICE)
    Observable<BaseRes<DeviceActiveRrightsInfo>> activieDevice(@HeaderMap Map<String, String> headerMap, @Path("sn") String sn);

    /**
     * 获取用户设置
     */
    @GET(Api.USER_SETTINGS)
    Observable<BaseRes<List<UserSetting>>> fetchUserSettings();

    /**
     * 更新用户设置
     */
    @POST(Api.USER_SETTINGS)
    Observable<BaseRes<Boolean>> updateUserSetting(@Body List<UserSetting> settings);

    /**
     * 检测可分配权益
     */
    @POST(Api.ASSIGN_RIGHT_CHECK)
    Observable<BaseRes> checkAssignedPhone(@Body Map<String, Object> data);

    /**
     * 分配权益
     */
    @POST(Api.ASSIGN_PHONES_RIGHT)
    Observable<BaseRes> assignRight(@Body Map<String, Object> data);

    /**
     * 分享权益
     */
    @POST(Api.SHARED_PHONES_RIGHT)
    Observable<BaseRes> shareRight(@Body Map<String, Object> data);
    /**
     * 发送分享验证码短信
     */
    @POST(Api.SEND_SHARE_RIGHT_SMS)
    Observable<BaseRes> sendShareRightSms(@Body Map<String, Object> data);

    /**
     * 分享时检测可分配权益
     */
    @POST(Api.SHARED_PHONES_CHECK)
    Observable<BaseRes> checkSharedPhones(@Body Map<String, Object> data);

    /**
     * 取消已共享的手机号
     */
    @POST(Api.DELETE_SHARED_PHONES)
    Observable<BaseRes> deleteSharedPhones(@Body Map<String, Object> data);

    /**
     * 获取我的所有权益
     */
    @GET(Api.GET_MY_RIGHT_LIST)
    Observable<BaseRes<List<MyRightListRes>>> getMyRightList(@Query("timestamp") Long timestamp);

    /**
     * 获取某个权益的分享成员列表
     */
    @POST(Api.GET_SHARED_ACCOUNT_DETAIL)
    Observable<BaseRes<ShareDetailRes>> getMyRightSharedDetail(@Body Map<String, Object> data);



    /**
     * 保存协议签署记录
     */
    @POST(Api.SAVE_PROTOCOL_RECORD)
    Observable<BaseRes<String>> setUserProtocal(@Query("userName") String userName,@Query("ccode") String ccode);


    /**
     * 查询协议签署记录
     */
    @GET(Api.GET_PROTOCOL_RECORD)
    Observable<BaseRes<ProtocloResInfo>> getPretocolRecord();







    /**
     * An interface cannot extend a class, so this nested class, implicitly public and static,
     * extends RemoteRepository to gain access to createService.
     */
    class ApiSource extends RemoteRepository {
        /**
         * Leaves the base URL choice to createService's single-argument form.
         */
        public static ApiService getInstance() {
            return createService(ApiService.class);
        }

        /**
         * Passes baseUrlType straight through to createService.
         */
        public static ApiService getInstance(int baseUrlType) {
            return createService(ApiService.class, baseUrlType);
        }
    }
}
