/*
 * Base for bottom-sheet dialogs that wires an optional presenter, a fixed order of setup hooks,
 * and guarded show and dismiss calls. onAttach keeps the context and onCreate applies the style
 * and creates the presenter. onViewCreated then runs applyWindowSize, initView, initData,
 * afterInitData and afterLoad in that order. Showing goes from showInActivity or showWithManager
 * to show, which falls back to showSafely when the normal path throws.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ActivityUtils2;

import com.elsavia.film.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

import mvp.DialogDelegate;
import mvp.DialogView;
import mvp.Presenter;

@Deprecated
public class BaseBottomSheetFragment<V, P> extends BottomSheetDialogFragment implements DialogView {
    public Context context;
    public P presenter;
    public DialogDelegate helper;
    public FragmentCallback dismissListener;

    /**
     * Returning null, the default, leaves the fragment without a presenter.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A dialog that exists but is hidden is left alone. With no dialog at all, the call
            // still reaches super.dismiss.
            if (!dialog.isShowing()) return;
        }
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // Dismissing after the state is saved throws IllegalStateException; the state-loss
            // variant still removes the fragment.
            super.dismissAllowingStateLoss();
        }
    }

    public final DialogDelegate getHelper() {
        // Created on first use and reused afterwards.
        if (helper == null) {
            helper = new DialogDelegate(this);
        }
        return helper;
    }

    public final void applyWindowSize() {
        Dialog dialog = getDialog();
        // If the dialog, context, window or WindowManager is missing, adjustWindow is skipped.
        if (dialog == null || context == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        Object service = context.getSystemService(Context.WINDOW_SERVICE);
        if (!(service instanceof WindowManager)) return;
        WindowManager windowManager = (WindowManager) service;
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        adjustWindow(dialog, window, outMetrics);
    }

    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics outMetrics) {
        // By default this ignores the metrics and makes the sheet cancelable by the back key and
        // by touches outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void initData() {
    }

    public void initView() {
    }

    public void afterLoad() {
    }

    public void afterInitData() {
    }

    @Override
    public void showMessage(String message) {
        getHelper().showMessage(message);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        // theme resource id
        setStyle(style, R.style.ElsaviaFrameworkDialogDownInDownOutStyle);

        this.presenter = createPresenter();
        if (presenter != null) {
            // Only a Presenter gets this fragment attached as its view. Any other non-null object
            // is kept but not attached.
            if (presenter instanceof Presenter) {
                ((Presenter<DialogView>) presenter).attachView(this);
            }
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (dismissListener != null) {
            // The listener is told before super.onDismiss runs.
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
        // The tag is the subclass's simple name, so every instance of one subclass uses the same
        // tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    // marks the dialog as shown through reflection, then adds it without the state check
    public final void showSafely(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true by
            // reflection. A failed lookup or write is only printed, and the add still goes ahead.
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
        // commitAllowingStateLoss does not throw after the state is saved, unlike a plain commit.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Returning here keeps an already added fragment from being added twice.
            if (isAdded()) {
                return;
            }
            super.show(manager, tag);
        } catch (Exception e) {
            // Any exception from the normal show goes to showSafely, not only state errors.
            showSafely(manager, tag);
        }
    }
}
