/*
 * Declares the Retrofit GET call that fetches the app configuration as an RxJava Observable of the
 * wrapped response.
 */
package app.config;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.film.base.data.response.BaseHttpResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface AppConfigApi {
    @GET("KNAppService/v1/configs")
    Observable<BaseHttpResponse<AppConfigResponse>> getAppConfig();
}
