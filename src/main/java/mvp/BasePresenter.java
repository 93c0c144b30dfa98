package mvp;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Presenter side of the MVP screens. It is attached to its view, and observes the view's
 * lifecycle so that it can let go of it and of its work when the view is destroyed.
 */
public interface BasePresenter<V extends BaseView> extends DefaultLifecycleObserver {
    void attachView(V view);
}
