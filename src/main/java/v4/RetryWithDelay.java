/*
 * Adapts RetryFunction to Flowable.retryWhen. The error Flowable is turned into an Observable, run
 * through the same retry count and delay rule, and turned back into a Publisher.
 */
package v4;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

/**
 * RetryFunction's rule for Flowable.retryWhen (downloads are Flowables).
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final RetryFunction retry;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        retry = new RetryFunction(maxRetries, delayMillis);
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        // LATEST keeps only the newest pending signal when the retry side has not requested more.
        return Flowable.fromObservable(retry.apply(errors.toObservable()), BackpressureStrategy.LATEST);
    }
}
