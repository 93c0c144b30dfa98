package mvp;

import androidx.lifecycle.LifecycleOwner;

import app.log.ToastUtils2;

/**
 * View side of the MVP screens: a lifecycle owner that can show loading, progress and messages.
 * Loading and progress do nothing unless the screen's base class routes them to a {@link ViewDelegate};
 * messages show a toast, as {@link DialogDelegate} shows them.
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
        ToastUtils2.showToast(message);
    }

    default void showMessageRes(int resId) {
        ToastUtils2.showToastById(resId);
    }

    default void showToast(String message) {
        ToastUtils2.showToast(message);
    }
}
