package source;

import remote.RemoteRepository;

/**
 * Base of the data sources that build their own Retrofit services (downloads): the services of
 * RemoteRepository on the module's HTTP base.
 */
public class BaseSource extends RemoteRepository {

    /**
     * The service, on the HTTP base. The listener is the caller's hook for the request; every caller
     * passes none.
     */
    public static <T> T create(Class<T> service, RequestListener listener) {
        return createService(service);
    }
}
