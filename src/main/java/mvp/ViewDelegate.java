package mvp;

/**
 * Shows loading, progress and messages for a screen.
 */
public interface ViewDelegate {
    void showLoading();

    void showLoading(String hint);

    void hideLoading();

    void dismissLoading();

    void showProgress(int progress);

    void showMessage(String message);

    void showMessageRes(int resId);

    void showToast(String message);
}
