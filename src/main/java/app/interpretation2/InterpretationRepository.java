/*
 * Wraps InterpretationApi in Observables that callers subscribe to for interpretation features.
 * Each request method builds its parameters and calls the matching endpoint. It then applies
 * schedulerAndCheckLogin() and unwraps the response, usually through successData() or
 * successEmptyString(). Payment and speaker queries instead map the raw wrapper through the static
 * parsers defined here. One shared instance is reached through getInstance(), and the URL builders
 * return plain strings that join a base URL with a fixed path.
 */
package app.interpretation2;

import app.util.ResourceUtils2;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.simultaneous.interpretation.R;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exception.ApiException;
import remote.RemoteRepository;

public class InterpretationRepository extends RemoteRepository {

    /**
     * This Retrofit proxy is created once, by createService in the constructor, and every request
     * method calls through it.
     */
    public final InterpretationApi api;

    /**
     * This nested class holds the shared instance. The JVM initializes it, and so builds the
     * repository, on the first call to getInstance, not when the outer class loads.
     */
    public static class InstanceHolder {
        public static final InterpretationRepository instance = new InterpretationRepository();

        public static InterpretationRepository getInstance() {
            return instance;
        }
    }

    public static InterpretationRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    public InterpretationRepository() {
        api = createService(InterpretationApi.class);
    }

    public Observable<SILanguageResponse> fetchLanguages() {
        return api.getLanguages(createGetParams())
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * mediaId goes into the URL path, and createGetParams() supplies the query map.
     */
    public Observable<QueryAccurateStatusResponse> fetchAccurateStatus(String mediaId) {
        Map<String, Object> map = createGetParams();
        return api.getAccurateStatus(mediaId, map)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * currentLanguage is sent twice, as transcriptLanguage and lecturerLang. translateLanguage and
     * translateLanguages fill two separate fields.
     */
    public Observable<SIRecordingInitResponse> initRecording(String currentLanguage, String translateLanguage, String translateLanguages) {
        Map<String, Object> body = new HashMap<>();
        // reqFrom and versionDesc are fixed values sent with every init call, so callers supply
        // only the three language arguments.
        body.put("reqFrom", "android");
        body.put("versionDesc", "one2More");
        body.put("transcriptLanguage", currentLanguage);
        body.put("translateLanguage", translateLanguage);
        body.put("lecturerLang", currentLanguage);
        body.put("translateLang", translateLanguages);
        return api.initRecording(body)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * This skips successData. The raw wrapper goes to parsePaymentResult, so a failure becomes an
     * ApiException with a localized message and a success becomes display text.
     */
    public Observable<String> submitPayment(String mediaId) {
        Map<String, Object> body = new HashMap<>();
        body.put("mediaId", mediaId);
        return api.submitPayment(body)
                .compose(schedulerAndCheckLogin())
                .map(InterpretationRepository::parsePaymentResult);
    }

    public Observable<SIShareResponse> fetchShare(String mediaId) {
        Map<String, Object> body = new HashMap<>();
        body.put("mediaId", mediaId);
        return api.createShares(body)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public Observable<SIEnterpriseEquityInfoResponse> queryEnterprisEquityInfo(int[] types){
        Map<String, Object> body = new HashMap<>();
        // The int array is put into the body as is; how it appears on the wire depends on the
        // converter behind createService.
        body.put("type",types);
        return api.queryEnterprisEquityInfo(body)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public Observable<SIAccountInfoResponse> queryUserInfo(){
        return api.queryUserInfo(createGetParams())
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }



    /**
     * This builds a full link rather than sending a request. The uid is appended unencoded as the
     * audioId query value, so it must already be URL-safe.
     */
    public String buildAudioDownloadUrl(String uid) {
        return getBaseUrl() + "KNAppService/v1/interpretation/downloadAudio?audioId=" + uid;
    }

    public String buildAccuratePlayUrl(String uid) {
        return getBaseUrl() + "KNAppService/v1/accurate/accurateAudioPlay?audioId=" + uid;
    }

    public Observable<String> deleteRecords(List<String> mediaIds) {
        Map<String, Object> request = new HashMap<>();
        // All ids go out in one request, and an empty list is still sent.
        request.put("mediaIds", mediaIds);
        return api.deleteRecords(request)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public Observable<String> createAccurateProcess(String mediaId) {
        return api.createAccurateProcess(mediaId)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public Observable<String> changeAccurateSwitch(String mediaId, int showSpeaker, int showTime) {
        // This starts from createGetParams() instead of an empty map, so whatever that map holds
        // is posted in the body along with the three switch fields.
        Map<String, Object> body = createGetParams();
        body.put("mediaId", mediaId);
        body.put("showSpeaker", showSpeaker);
        body.put("showTime", showTime);
        return api.changeAccurateSwitch(body)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public String buildApiUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * This uses the film module's web base URL instead of getBaseUrl(), so the link points at the
     * host configured in FilmModuleManager.
     */
    public String buildFilmUrl(String path) {
        return FilmModuleManager.getInstance().getWebBaseUrl() + path;
    }

    public Observable<String> resetRttLimitTime(String mediaId) {
        Map<String, Object> body = new HashMap<>();
        body.put("reqFrom", "android");
        body.put("mediaId", mediaId);
        return api.resetRttLimitTime(body)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * The body has the same shape as in resetRttLimitTime, but here the payload is unwrapped to
     * SIRecordingStopResponse instead of being reduced to a string.
     */
    public Observable<SIRecordingStopResponse> stopRecording(String mediaId) {
        Map<String, Object> body = new HashMap<>();
        body.put("reqFrom", "android");
        body.put("mediaId", mediaId);
        return api.stopRecording(body)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * Turns milliseconds into hour, minute and second text, leaving out any part that is zero.
     * Example: 3,725,000 ms is 3725 s, which gives hour 1, minute 3725 % 3600 / 60 = 2 and second
     * 5, so all three parts appear. 3,600,000 ms yields only the hour part. Zero, negative and
     * sub-second values return the empty string.
     */
    public static String formatDuration(long duration) {
        String durationDescribe = "";
        if (duration <= 0) {
            return durationDescribe;
        }
        // Integer division drops the leftover milliseconds, so 1999 ms counts as 1 s.
        duration = duration / 1000;
        long hour = duration / 3600;
        long minute = duration % 3600 / 60;
        long second = duration % 60;
        if (hour > 0) {
            durationDescribe += hour + "小时";
        }
        if (minute > 0) {
            durationDescribe += minute + "分钟";
        }
        if (second > 0) {
            durationDescribe += second + "秒";
        }
        return durationDescribe;
    }

    /**
     * If the call failed, this throws the response's own error. On success, a null biz and a null
     * speaker list both become a new empty list, so subscribers never receive null.
     */
    public static List<SIUserSpeakerSettingResponse.SpeakerSetting> parseSpeakers(BaseHttpResponse<SIUserSpeakerSettingResponse> response) throws Throwable {
        if (!response.isSuccess()) {
            throw response.generateErrorException();
        }
        SIUserSpeakerSettingResponse resultBean = response.getBiz();
        List<SIUserSpeakerSettingResponse.SpeakerSetting> list = resultBean != null ? resultBean.getSpeakers() : null;
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Maps a failing response to an ApiException that carries the server code and a localized
     * message. The code pairs 400005/400008, 400006/400009 and 400007/400010 each share one
     * message. Any other code, null included, gets the default message. On success it returns text
     * for display.
     */
    public static String parsePaymentResult(BaseHttpResponse<SIPaymentSuccessResponse> response) throws Throwable {
        if (!response.isSuccess()) {
            response.getDesc();
            String errCode = response.getCode();
            String errDesc;
            if ("400005".equals(errCode) || "400008".equals(errCode)) {
                errDesc = ResourceUtils2.getString2(R.string.film_si_order_payment_error_personal_time_limit);
            } else if ("400006".equals(errCode) || "400009".equals(errCode)) {
                errDesc = ResourceUtils2.getString2(R.string.film_si_order_payment_error_penterprise_master_time_limit);
            } else if ("400007".equals(errCode) || "400010".equals(errCode)) {
                errDesc = ResourceUtils2.getString2(R.string.film_si_order_payment_error_penterprise_sub_time_limit);
            } else {
                errDesc = ResourceUtils2.getString2(R.string.film_si_order_payment_error_default);
            }
            throw new ApiException(errCode, errDesc);
        } else {
            SIPaymentSuccessResponse resultBean = response.getBiz();
            if (resultBean != null) {
                // getDuration is multiplied by 1000 because formatDuration expects milliseconds.
                // For example, 90 becomes 90,000 ms, which formats as a minute part of 1 and a
                // second part of 30. A null biz or a non-positive duration gives the plain success
                // text.
                long duration = resultBean.getDuration();
                if (duration > 0) {
                    return "支付成功，消耗时长：" + formatDuration(duration * 1000);
                }
            }
            return "支付成功";
        }
    }

    public Observable<SITaskListResponse> fetchTaskList(QuerySITaskListRequest request) {
        return api.getTaskList(request)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public Observable<List<SITaskListResponse.TaskInfo>> fetchOngoingList(List<String> mediaIds) {
        Map<String, Object> map = new HashMap<>();
        // Ids are posted under mediaIdList, and the result is the bare task list that the endpoint
        // returns.
        map.put("mediaIdList", mediaIds);
        return api.getOngoingList(map)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public Observable<SITaskAudioStatusResponse> fetchAudioStatus(String mediaId) {
        Map<String, Object> body = createGetParams();
        body.put("mediaId", mediaId);
        return api.getAudioTranscodeStatus(body)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    /**
     * This uses parseSpeakers instead of successData, so an absent list arrives as an empty list.
     */
    public Observable<List<SIUserSpeakerSettingResponse.SpeakerSetting>> fetchSpeakers() {
        Map<String, Object> request = createGetParams();
        return api.getSpeakers(request)
                .compose(schedulerAndCheckLogin())
                .map(InterpretationRepository::parseSpeakers);
    }

    public Observable<String> renameRecords(String mediaId, String newName) {
        Map<String, Object> body = new HashMap<>();
        body.put("mediaId", mediaId);
        body.put("mediaName", newName);
        return api.renameRecords(body)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public Observable<String> saveSpeaker(SILanguageResponse.Speaker speaker) {
        // Only lang and id are copied from the chosen speaker into a one-element speakers list, so
        // each call saves a single speaker setting.
        SIUserSpeakerSettingResponse.SpeakerSetting item = new SIUserSpeakerSettingResponse.SpeakerSetting();
        item.setLang(speaker.getLang());
        item.setId(speaker.getId());
        Map<String, Object> body = new HashMap<>();
        List<SIUserSpeakerSettingResponse.SpeakerSetting> list = new ArrayList<>();
        list.add(item);
        body.put("speakers", list);
        return api.saveSpeakers(body)
                .compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public Observable<SITaskDetailResponse> fetchTaskDetail(String mediaId) {
        Map<String, Object> map = createGetParams();
        map.put("mediaId", mediaId);
        return api.getTaskDetail(map)
                .compose(schedulerAndCheckLogin())
                .compose(successData());
    }
}
