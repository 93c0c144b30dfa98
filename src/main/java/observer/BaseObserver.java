package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2 observer that keeps its subscription, so that a screen can cancel it with dispose().
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
