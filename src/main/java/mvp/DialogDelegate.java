/*
 * Shows one loading dialog over either an activity or a fragment owner, and shows messages as
 * toasts. Every show first resolves a fragment manager through fragmentManager(), and it is
 * skipped without error when the owner can't host a dialog. The dialog is created on the first
 * show and reused for every later show, hide and progress update, so all of them act on the same
 * instance.
 */
package mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog3.LoadingDialog2;
import app.log.ToastUtils2;
import theme.DialogTheme;

/**
 * The {@link ViewDelegate} of activities, fragments and dialogs: loading and progress show a
 * {@link LoadingDialog2} over the owner, messages show a toast.
 */
public class DialogDelegate implements ViewDelegate {
    private final FragmentActivity activity;
    /**
     * The constructors set at most one of activity and fragment, and a non-null fragment selects
     * the fragment branch in fragmentManager().
     */
    private final Fragment fragment;
    private final DialogTheme theme;
    /**
     * Null until the first show that finds a usable manager, then kept for the delegate's life.
     */
    private LoadingDialog2 loadingDialog;

    public DialogDelegate(FragmentActivity activity) {
        this(activity, DialogTheme.LIGHT);
    }

    public DialogDelegate(FragmentActivity activity, DialogTheme theme) {
        this.activity = activity;
        this.fragment = null;
        this.theme = theme;
    }

    public DialogDelegate(Fragment fragment) {
        this(fragment, DialogTheme.LIGHT);
    }

    public DialogDelegate(Fragment fragment, DialogTheme theme) {
        this.activity = null;
        this.fragment = fragment;
        this.theme = theme;
    }

    /** The owner's fragment manager, or null while the owner can't show a dialog. */
    private FragmentManager fragmentManager() {
        FragmentManager manager;
        if (fragment != null) {
            manager = fragment.isAdded() ? fragment.getChildFragmentManager() : null;
        } else {
            manager = activity == null || activity.isFinishing() ? null : activity.getSupportFragmentManager();
        }
        // A manager whose state is already saved counts as no manager, so a show after
        // onSaveInstanceState is dropped instead of committed.
        return manager == null || manager.isStateSaved() ? null : manager;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String hint) {
        FragmentManager manager = fragmentManager();
        if (manager == null) {
            return;
        }
        // The theme is fixed at construction, so every dialog this delegate shows has the same
        // theme.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2.newInstance(theme);
        }
        loadingDialog.showDialog(manager, hint);
    }

    @Override
    public void hideLoading() {
        // Only a dialog that is currently added is dismissed, so a hide with no dialog, or a
        // repeated hide, does nothing; the state-loss variant lets it run even after state is
        // saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showProgress(int progress) {
        // For example, 42 shows the loading dialog with the hint "42%", and it is skipped under
        // the same conditions as showLoading.
        showLoading(progress + "%");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToast(message);
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtils2.showToastById(resId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showToast(message);
    }
}
