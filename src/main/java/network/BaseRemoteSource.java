package network;

import okhttp3.OkHttpClient;

import remote.RemoteRepository;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the file downloaders: Retrofit services on the module's HTTP base (RemoteRepository's
 * client, cookie jar and interceptors), with the extra headers a caller hands in.
 */
public class BaseRemoteSource extends RemoteRepository {
    private static final int DOWNLOAD_TIMEOUT = 60;

    public static <T> T create(Class<T> service, RequestHeader header) {
        OkHttpClient.Builder builder = getBuilder(DOWNLOAD_TIMEOUT);
        if (header != null && !header.isEmpty()) {
            builder.addInterceptor(chain -> {
                okhttp3.Request.Builder request = chain.request().newBuilder();
                header.forEach(request::header);
                return chain.proceed(request.build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
