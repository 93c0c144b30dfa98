/*
 * Exposes the app configuration as an Observable, built from a Retrofit service that is created
 * once in the shared singleton.
 */
package app.config;

import remote.RemoteRepository;

import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.film.base.data.response.BaseHttpResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * AppConfigRepository 仓库层
 */
public class AppConfigRepository extends RemoteRepository {

    public final AppConfigApi service;

    public AppConfigRepository() {
        service = createService(AppConfigApi.class);
    }

    public static AppConfigRepository getInstance() {
        return InstanceHolder.get();
    }

    public Observable<AppConfigResponse> getAppConfig() {
        Observable<BaseHttpResponse<AppConfigResponse>> observable = service.getAppConfig();
        // Passes the call through the two transformers inherited from RemoteRepository, in order.
        // The second changes the element type from BaseHttpResponse to AppConfigResponse itself.
        return observable.compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public static class InstanceHolder {
        public static final AppConfigRepository INSTANCE = new AppConfigRepository();

        public static AppConfigRepository get() {
            return INSTANCE;
        }
    }
}
