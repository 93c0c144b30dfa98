/*
 * Declares the Retrofit endpoints of the dialogue service, each returning an RxJava Observable of
 * a BaseHttpResponse wrapper: stopping a dialogue by media id, and fetching the supported
 * languages or the face-mode task details with query-map parameters.
 */
package app.dialogue;

import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DialogueApi {
    /**
     * The media id fills the {mediaId} path segment; this request sends no body and no query
     * parameters.
     */
    @POST("KNAppService/v1/dialogues/{mediaId}/stop")
    Observable<BaseHttpResponse<Object>> stopDialogue(@Path("mediaId")String mediaId);

    // /KNAppService/v1/dialogues/languages
    // 对话获取支持的语言
    @GET("KNAppService/v1/dialogues/languages")
    Observable<BaseHttpResponse<CSLanguageResponse>> getLanguages(@QueryMap Map<String, Object> params);

    // /KNAppService/v1/dialogues/queryFaceModeDetails
    @GET("KNAppService/v1/dialogues/queryFaceModeDetails")
    Observable<BaseHttpResponse<CSFaceTaskDetailResponse>> getFaceTaskDetail(@QueryMap Map<String, Object> params);

}
