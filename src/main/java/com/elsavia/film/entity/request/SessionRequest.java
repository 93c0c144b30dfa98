/*
 * Builds the login body that asks for a session, posts it through SessionService, and drops
 * replies whose code is 999997. getSession fills the body from two fixed business ids and the
 * value stored under BS_localSessionId. It then passes the service call to observe before
 * filtering.
 */
package com.elsavia.film.entity.request;

import android.content.Context;

import com.elsavia.film.entity.request.requestbody.SessionRequestBody;
import com.elsavia.film.entity.response.BaseResponse;
import com.elsavia.film.entity.response.SessionResponse;
import com.elsavia.film.http.base.RequestConfig;

import lib.film.core.util.common.SpUtils;

import d.a.a.b.o;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SessionRequest extends BaseRequest<SessionRequest.SessionService> {

    public SessionRequest() {
        super(SessionService.class);
    }

    public o<BaseResponse<SessionResponse>> getSession(Context context) {
        SessionRequestBody requestBody = new SessionRequestBody();
        String localSessionId = SpUtils.get("BS_localSessionId");
        requestBody.sourceBizId = "irecfilm_src";
        requestBody.targetBizId = "irecfilm";
        requestBody.sourceSessionId = localSessionId;
        // A null code passes the filter, and so does any code other than 999997, for example
        // "000000". Because Integer.parseInt reads the code, a non-numeric code throws
        // NumberFormatException.
        return observe(mService.getSession(requestBody))
                .filter(sessionResponseBaseResponse -> sessionResponseBaseResponse.getCode() == null || 999997 != Integer.parseInt(sessionResponseBaseResponse.getCode()));
    }

    public interface SessionService extends BaseService {

        /**
         * The header is built from constants as "TAG:1001", which is HTTP_TAG_HEAD, a colon, and
         * RequestCode.GET_SESSION.
         */
        @Headers({RequestConfig.HTTP_TAG_HEAD + ":" + RequestConfig.RequestCode.GET_SESSION}
        )
        @POST("/v1/accounts/login")
        o<BaseResponse<SessionResponse>> getSession(@Body SessionRequestBody requestBody);
    }
}
