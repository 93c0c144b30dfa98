/*
 * Base class for dialog fragments that ties an optional presenter, loading UI and a fixed setup
 * order to an AppCompat dialog fragment. onAttach keeps the context, and onCreate applies the
 * style and creates and attaches the presenter. onViewCreated first sizes the window through
 * setupWindow and configureDialog, then calls initViews, initData, initListeners and
 * onInitComplete in that order. Showing goes through showIfNotShowing and show. When the normal
 * show throws, it falls back to a state-loss commit that sets two DialogFragment flags by
 * reflection. dismiss falls back in the same way to dismissAllowingStateLoss.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsavia.film.base.R;

import java.lang.reflect.Field;

import app.util.ActivityUtils2;
import app.util.Logger;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ViewDelegate;
import mvp.DialogDelegate;
import theme.DialogTheme;

/**
 * 弹窗Dialog的基类，支持Mvp。
 */
public class BaseDialogFragment<V, P> extends AppCompatDialogFragment implements BaseView {
    /**
     * Used as the log tag for the errors caught in showInParentFragment and showAllowingStateLoss.
     */
    public static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Set in onAttach; setupWindow returns early while this is null, so window setup only happens
     * once the fragment is attached.
     */
    public Context context;
    /**
     * Called from onDismiss before the superclass handles the dismissal; null means no callback.
     */
    public ShowCallback dismissListener;

    public P presenter;

    /**
     * Returns null by default; onCreate stores the result in presenter and attaches this view only
     * when it is a BasePresenter.
     */
    public P createPresenter() {
        return null;
    }

    /**
     * Passed to setStyle in onCreate, so an override takes effect only if it returns its value by
     * then.
     */
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDefaultStyle;
    }

    /**
     * 默认 {@link DialogTheme#LIGHT}
     *
     * @return 主题样式
     */
    public DialogTheme getThemeMode() {
        // Read when the delegate is first built, so the delegate keeps the theme that was current
        // at its first loading call.
        return DialogTheme.LIGHT;
    }

    public ViewDelegate delegate;

    /**
     * Built lazily on the first loading call and then reused; a delegate assigned to the public
     * field beforehand is used instead.
     */
    private ViewDelegate getDelegate() {
        if (delegate == null) {
            delegate = new DialogDelegate(this, getThemeMode());
        }
        return delegate;
    }

    @Override
    public void showProgress(int progress) {
        getDelegate().showProgress(progress);
    }

    @Override
    public void showLoading(String hint) {
        getDelegate().showLoading(hint);
    }

    @Override
    public void hideLoading() {
        getDelegate().hideLoading();
    }

    @Override
    public void dismissLoading() {
        getDelegate().dismissLoading();
    }

    /**
     * Returns false when no Dialog exists yet or it has been released.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    // 重写父类的 setCancelable
    @Override
    public void setCancelable(boolean cancelable) {
        // The superclass stores the flag, and the dialog's own flag is updated only if a dialog
        // exists; touch-outside is synced only in that same case.
        super.setCancelable(cancelable);
        if (getDialog() != null) {
            // 同时设置点击弹窗以外区域是否可关闭
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public void showInParentFragment(final Fragment parent) {
        if (parent == null) {
            return;
        }
        try {
            // Uses the manager that holds the parent fragment, not the parent's child manager; any
            // exception from getting it or showing is logged and not rethrown.
            final FragmentManager manager = parent.getParentFragmentManager();
            showIfNotShowing(manager);
        } catch (Exception e) {
            Logger.error(TAG, "show", e);
        }
    }

    public void showInActivity(final FragmentActivity activity) {
        // Does nothing when ActivityUtils2 reports the activity as not alive.
        if (ActivityUtils2.isAlive(activity)) {
            showIfNotShowing(activity.getSupportFragmentManager());
        }
    }

    public void showIfNotShowing(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        // A dialog that exists but is hidden still reaches show, where the isAdded check decides.
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The tag is the runtime simple class name, so every instance of the same subclass uses
        // the same tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Repeated calls while the fragment is already added do nothing; if super.show throws,
            // for example after the host saved its state, the state-loss path is used.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Sets the two private flags that DialogFragment.show sets before committing, and then commits
     * the add with commitAllowingStateLoss. This path still works after onSaveInstanceState. If
     * either reflective step fails, it is logged and the commit still goes ahead.
     */
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 利用反射去帮助调
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (Exception e) {
            Logger.error(TAG, "showAllowingStateLoss1", e);
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception e) {
            Logger.error(TAG, "showAllowingStateLoss2", e);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        final Dialog dialog = getDialog();
        // 如果 Dialog存在但没有显示, 不需要继续;
        if (dialog != null && !dialog.isShowing()) {
            return;
        }

        try {
            super.dismiss();
        } catch (Exception e) {
            // Reached when super.dismiss throws, typically because state was already saved.
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * 空实现，子类可重写以调整窗口。
     *
     * @param dialog
     * @param window
     * @param metrics
     */
    public void configureDialog(final Dialog dialog, final Window window, final DisplayMetrics metrics) {
        /// 这里空实现，由子类重写
    }

    public final void setupWindow(final Dialog dialog) {
        // Requires an attached context and a dialog with a window; otherwise the window is left as
        // the theme made it and configureDialog is not called.
        if (context == null || dialog == null) {
            return;
        }

        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        /// 设置Padding
        final View decorView = window.getDecorView();
        if (decorView != null) {
            // Removes the decor view's padding before configureDialog sets the window layout.
            decorView.setPadding(0, 0, 0, 0);
        }

        final Object service = context.getSystemService(Context.WINDOW_SERVICE);
        if (!(service instanceof WindowManager)) {
            // If the service is not a WindowManager, configureDialog is skipped entirely.
            return;
        }

        final WindowManager windowMgr = (WindowManager) service;
        final DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display's size, which configureDialog uses, for example
        // to compute a width fraction.
        windowMgr.getDefaultDisplay().getMetrics(metrics);

        configureDialog(dialog, window, metrics);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, getDefaultStyle());

        // Create the Mvp presenter
        presenter = createPresenter();
        // Attach to the view
        if (presenter != null) {
            // A presenter that is not a BasePresenter is kept in the field but is never attached.
            if (presenter instanceof BasePresenter) {
                ((BasePresenter<BaseView>) presenter).attachView(this);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // Called on every dismissal, before the superclass handles it.
            dismissListener.onDismiss(this);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Window setup runs before initViews, so anything configureDialog sets, such as
        // cancelability, is in place before subclass views are bound.
        setupWindow(getDialog());

        initViews(view);

        initData();

        initListeners();

        // Runs last, after listeners are installed.
        onInitComplete();
    }

    /**
     * <p>
     * Initialize some operations related to the view component <br/>
     * </p>
     *
     * @param view Fragment's root view
     */
    public void initViews(View view) {

    }

    /**
     * <p>
     * Initialize data <br/>
     * </p>
     */
    public void initData() {

    }

    /**
     * <p>
     * Set up listeners <br/>
     * </p>
     */
    public void initListeners() {

    }

    /**
     * <p>
     * Called after {@link #initListeners()} <br/>
     * </p>
     */
    public void onInitComplete() {

    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseDialogFragment<V, P> setDismissListener(ShowCallback dismiss) {
        this.dismissListener = dismiss;
        return this;
    }
}
