/*
 * Base for app-compat dialog fragments with the same lifecycle as the bottom-sheet base. onAttach
 * keeps the context, and onCreate applies getThemeResId and creates and attaches the presenter.
 * onViewCreated sizes the window, then runs initView, initData, afterInitData and afterLoad in
 * that order. Subclasses supply the theme, the window adjustments and the hooks by overriding.
 * show and dismiss catch failures and retry through paths that tolerate a saved state.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ActivityUtils2;
import com.elsavia.film.R;

import java.lang.reflect.Field;

import mvp.DialogView;
import mvp.Presenter;

@Deprecated
public class BaseDialogFragment<V, P> extends AppCompatDialogFragment implements DialogView {
    public Context context;
    public FragmentCallback dismissListener;
    public P presenter;
    public P createPresenter() {
        return null;
    }

    /**
     * Override to change the theme. onCreate reads it once and pairs it with STYLE_NORMAL.
     */
    public int getThemeResId() {
        // theme resource id
        return R.style.ElsaviaFrameworkDialogDefaultStyle;
    }

    /**
     * Empty by default. It receives the dialog, its window and the display metrics once the view
     * exists.
     */
    public void adjustWindow(Dialog dialog, final Window window, DisplayMetrics outMetrics) {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void afterLoad() {
    }

    public void afterInitData() {
    }

    private void applyWindowSize() {
        Dialog dialog = getDialog();
        if (dialog == null || context == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
        // The early returns above and here skip adjustWindow when the dialog, context, window or
        // WindowManager is missing. The decor padding is cleared before that last check.
        Object service = context.getSystemService(Context.WINDOW_SERVICE);
        if (!(service instanceof WindowManager)) {
            return;
        }
        WindowManager windowManager = (WindowManager) service;
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        adjustWindow(dialog, window, outMetrics);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, getThemeResId());

        this.presenter = createPresenter();
        if (presenter != null) {
            // Only a Presenter gets this fragment as its view. createPresenter returning null, the
            // default, means there is no presenter.
            if (presenter instanceof Presenter) {
                ((Presenter<DialogView>) presenter).attachView(this);
            }
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (dismissListener != null) {
            // The listener hears of the dismissal before super.onDismiss runs.
            dismissListener.onFragment(this);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyWindowSize();
        initView();
        initData();
        afterInitData();
        afterLoad();
    }


    public void showInFragment(Fragment fragment) {
        if (fragment == null) return;
        // Uses the manager that holds the given fragment. A null fragment does nothing.
        showWithManager(fragment.getParentFragmentManager());
    }

    public void showInActivity(FragmentActivity activity) {
        if (ActivityUtils2.isValid(activity)) {
            showWithManager(activity.getSupportFragmentManager());
        }
    }



    public void showWithManager(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.isShowing()) return;
        }
        show(fragmentManager, getClass().getSimpleName());
    }

    // marks the dialog as shown through reflection, then adds it without the state check
    private void showSafely(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true by
            // reflection. A failed lookup or write is printed, and the transaction still runs.
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the state has been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A hidden dialog is not dismissed again. With no dialog yet, super.dismiss still
            // runs.
            if (!dialog.isShowing()) return;
        }
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // After the state is saved a plain dismiss throws IllegalStateException, so the
            // state-loss variant is used.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // When the dialog already exists it is updated directly, and touches outside it follow the
        // same flag as cancelling.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
            getDialog().setCancelable(cancelable);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (isAdded()) {
                // Returning here keeps the fragment from being added twice.
                return;
            }
            super.show(manager, tag);
        } catch (Exception e) {
            // Any exception from the normal path falls back to showSafely, not only state errors.
            showSafely(manager, tag);
        }
    }
}
