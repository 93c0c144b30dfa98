package v4;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes after an error up to maxRetries times, waiting delayMillis before each
 * try, then passes the last error on.
 */
public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final long delayMillis;

    public RetryFunction(int maxRetries) {
        this(maxRetries, 0L);
    }

    public RetryFunction(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] count = {0};
        return errors.flatMap(error -> {
            if (++count[0] > maxRetries) {
                return Observable.error(error);
            }
            return delayMillis > 0 ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS) : Observable.just(count[0]);
        });
    }
}
