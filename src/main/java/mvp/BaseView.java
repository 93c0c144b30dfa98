package mvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * View side of the MVP screens: a lifecycle owner that can show loading, progress and messages.
 * Each method does nothing unless the screen's base class routes it to a {@link ViewDelegate}.
 */
public interface BaseView extends LifecycleOwner {
    default void showLoading() {
    }

    default void showLoading(String hint) {
    }

    default void hideLoading() {
    }

    default void dismissLoading() {
    }

    default void showProgress(int progress) {
    }

    default void showMessage(String message) {
    }

    default void showMessageRes(int resId) {
    }

    default void showToast(String message) {
    }
}
