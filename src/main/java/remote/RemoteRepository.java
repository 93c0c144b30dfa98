package remote;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.data.constants.NetworkUrlConstants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the repositories that call the app's server: builds Retrofit services on the module's HTTP
 * base URL (FilmModuleManager's ModuleConfiguration, with its cookie jar and interceptors), and unwraps
 * the BaseHttpResponse envelope.
 */
public class RemoteRepository {
    /**
     * createService(Class, int): type 2 is the account service (AccountService/...), which stands
     * on the app's own HTTP base (NetworkUrlConstants) whatever the module is configured with.
     */
    public static final int BASE_URL_TYPE_ACCOUNT = 2;
    private static final int DEFAULT_TIMEOUT = 60;

    public static OkHttpClient.Builder getBuilder(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        FilmModuleManager module = FilmModuleManager.getInstance();
        CookieJar cookieJar = module.getCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        List<Interceptor> interceptors = module.getCustomInterceptorList();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }

    public static String getBaseUrl() {
        return FilmModuleManager.getInstance().getHttpBaseUrl();
    }

    public static <T> T createService(Class<T> service) {
        return createService(service, 0);
    }

    public static <T> T createService(Class<T> service, int baseUrlType) {
        String baseUrl = baseUrlType == BASE_URL_TYPE_ACCOUNT ? NetworkUrlConstants.getHttpBaseUrl() : getBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getBuilder(DEFAULT_TIMEOUT).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * The common parameters of a GET: a timestamp, so that no cache answers it.
     */
    public static Map<String, Object> createGetParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    /**
     * Runs the request on the io scheduler.
     */
    public static <T> ObservableTransformer<T, T> scheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /**
     * Runs the request on the io scheduler; a login failure (code 100004) is told to the module's
     * LoginProvider on the main thread, then the response goes on unchanged.
     */
    public static <R extends BaseHttpResponse<?>> ObservableTransformer<R, R> schedulerAndCheckLogin() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RemoteRepository::checkLoginFailure)
                .observeOn(Schedulers.io());
    }

    public static <R extends BaseHttpResponse<?>> R checkLoginFailure(R response) {
        if (response.isLoginFailure()) {
            FilmModuleManager.getInstance().notifyTokenFailure();
        }
        return response;
    }

    /**
     * A successful response gives its biz, a failed one the error of generateErrorException().
     */
    public static <D> ObservableTransformer<BaseHttpResponse<D>, D> successData() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccess()) {
                throw response.generateErrorException();
            }
            return response.getBiz();
        });
    }

    /**
     * A successful response gives "", a failed one the error of generateErrorException().
     */
    public static <D> ObservableTransformer<BaseHttpResponse<D>, String> successEmptyString() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccess()) {
                throw response.generateErrorException();
            }
            return "";
        });
    }

    /**
     * A text or JSON body is a status of the server rather than the file asked for.
     */
    public static boolean checkMediaTypeIsText(MediaType mediaType) {
        return mediaType != null && ("text".equals(mediaType.type()) || mediaType.subtype().contains("json"));
    }

    public static void writeFile(ResponseBody body, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
