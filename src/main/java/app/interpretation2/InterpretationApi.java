/*
 * Declares the Retrofit endpoints for the interpretation service: languages and speakers, starting
 * and stopping recordings, task lists and details, accurate-transcript processing, sharing,
 * payment, record management and account queries. Each method returns an Observable of
 * BaseHttpResponse wrapping a typed payload, which InterpretationRepository unwraps. GET calls
 * take their parameters as a map expanded into query parameters. Most POST calls take a map that
 * is serialized as the request body.
 */
package app.interpretation2;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.simultaneous.interpretation.data.request.QuerySITaskListRequest;
import com.elsavia.simultaneous.interpretation.data.response.QueryAccurateStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIEnterpriseEquityInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIPaymentSuccessResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingStopResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIShareResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIUserSpeakerSettingResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface InterpretationApi {

    @GET("KNAppService/v1/interpretation/languages")
    Observable<BaseHttpResponse<SILanguageResponse>> getLanguages(@QueryMap Map<String, Object> params);

    /**
     * mediaId is substituted into the {mediaId} path segment, while the map entries become query
     * parameters.
     */
    @GET("KNAppService/v1/accurate/{mediaId}/queryAccurateStatus")
    Observable<BaseHttpResponse<QueryAccurateStatusResponse>> getAccurateStatus(@Path("mediaId") String mediaId, @QueryMap Map<String, Object> params);

    /**
     * The body is assembled by InterpretationRepository.initRecording, which sends the source
     * language under two keys.
     */
    @POST("KNAppService/v3/interpretation/rttProcess/init")
    Observable<BaseHttpResponse<SIRecordingInitResponse>> initRecording(@Body Map<String, Object> request);

    /**
     * The payload is typed Object, so callers only learn whether the change succeeded.
     */
    @POST("KNAppService/v1/accurate/changeSwitch")
    Observable<BaseHttpResponse<Object>> changeAccurateSwitch(@Body Map<String, Object> request);

    /**
     * This is the only endpoint here that takes a typed request object instead of a map, so its
     * body follows the fields of QuerySITaskListRequest.
     */
    @POST("KNAppService/v3/interpretation/list")
    Observable<BaseHttpResponse<SITaskListResponse>> getTaskList(@Body QuerySITaskListRequest request);

    @POST("KNAppService/v1/accurate/shares")
    Observable<BaseHttpResponse<SIShareResponse>> createShares(@Body Map<String, Object> request);

    /**
     * The repository posts the whole id list in one call, under the key mediaIds.
     */
    @POST("KNAppService/v1/interpretation/deleteRecords")
    Observable<BaseHttpResponse<Object>> deleteRecords(@Body Map<String, Object> request);

    @GET("KNAppService/v1/interpretation/queryAudioTranscodeStatus")
    Observable<BaseHttpResponse<SITaskAudioStatusResponse>> getAudioTranscodeStatus(@QueryMap Map<String, Object> params);

    @GET("KNAppService/v3/interpretation/resultInfo")
    Observable<BaseHttpResponse<SITaskDetailResponse>> getTaskDetail(@QueryMap Map<String, Object> params);

    /**
     * There is no body or query here: the media id travels only in the path.
     */
    @POST("KNAppService/v1/accurate/{mediaId}/createAccurateProcess")
    Observable<BaseHttpResponse<Object>> createAccurateProcess(@Path("mediaId") String mediaId);

    @POST("KNAppService/v3/interpretation/reSetRttLimitTime")
    Observable<BaseHttpResponse<Object>> resetRttLimitTime(@Body Map<String, Object> request);

    /**
     * The returned wrapper is given whole to parsePaymentResult, which maps failure codes to
     * messages instead of using the generic unwrapping.
     */
    @POST("KNAppService/v1/order/payment")
    Observable<BaseHttpResponse<SIPaymentSuccessResponse>> submitPayment(@Body Map<String, Object> request);

    /**
     * The result is passed through parseSpeakers, which turns a missing list into an empty one.
     */
    @GET("KNAppService/v1/config/querySpeakers")
    Observable<BaseHttpResponse<SIUserSpeakerSettingResponse>> getSpeakers(@QueryMap Map<String, Object> params);

    @POST("KNAppService/v1/interpretation/renameRecords")
    Observable<BaseHttpResponse<Object>> renameRecords(@Body Map<String, Object> request);

    /**
     * Unlike the other endpoints, the payload is a bare list of task entries rather than a
     * response object.
     */
    @POST("KNAppService/v3/interpretation/onGoingList")
    Observable<BaseHttpResponse<List<SITaskListResponse.TaskInfo>>> getOngoingList(@Body Map<String, Object> request);

    @POST("KNAppService/v1/interpretation/rttProcess/stop")
    Observable<BaseHttpResponse<SIRecordingStopResponse>> stopRecording(@Body Map<String, Object> request);

    @POST("KNAppService/v1/config/saveSpeakers")
    Observable<BaseHttpResponse<Object>> saveSpeakers(@Body Map<String, Object> request);

    /**
     * The repository fills the body with an int array under the key type.
     */
    @POST("KNAppService/v2/account/queryUserInfos")
    Observable<BaseHttpResponse<SIEnterpriseEquityInfoResponse>> queryEnterprisEquityInfo(@Body Map<String,Object> request);

    @GET("/KNAppService/v3/queryUserInfo")
    Observable<BaseHttpResponse<SIAccountInfoResponse>> queryUserInfo(@QueryMap Map<String,Object> request);

}
