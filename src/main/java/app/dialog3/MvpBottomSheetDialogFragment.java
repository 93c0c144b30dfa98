/*
 * Bottom-sheet dialog fragment with the same presenter, loading delegate and show/dismiss
 * fallbacks as the AppCompat dialog base. onCreate applies a fixed slide-in/out style and attaches
 * the presenter. onViewCreated sets the status-bar icon flag for the theme and calls
 * configureDialog with the display metrics. It then calls initViews, initData, onInitComplete and
 * finally initListeners. By default, configureDialog lets back press and outside taps dismiss the
 * sheet. A subclass that overrides it replaces that behavior.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elsavia.film.base.R;

import java.lang.reflect.Field;

import app.util.ActivityUtils2;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ViewDelegate;
import mvp.DialogDelegate;
import theme.DialogTheme;

/**
 * MVP架构封装的底部弹窗，默认从下弹入。
 */
public class MvpBottomSheetDialogFragment<V, P> extends BottomSheetDialogFragment implements BaseView {
    /**
     * Returns null by default; onCreate attaches the result only when it is a BasePresenter.
     */
    public P createPresenter() {
        return null;
    }

    public P presenter;
    /**
     * Set in onAttach; applyWindowSettings returns early while it is null.
     */
    public Context context;

    /**
     * Called from onDismiss, before the superclass handles the dismissal.
     */
    public ShowCallback dismissListener;

    /**
     * Uses the runtime simple class name as the tag, so instances of the same subclass share it.
     */
    public void showIfNotShowing(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        // 已有对话框且正在显示时，不再重复显示
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The isAdded guard makes a second call a no-op while the fragment is added; any exception
        // from super.show triggers the state-loss commit.
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public void showInParentFragment(final Fragment parent) {
        if (parent == null) {
            return;
        }
        // Unlike the AppCompat base, nothing is caught here, so an IllegalStateException from
        // getParentFragmentManager reaches the caller.
        showIfNotShowing(parent.getParentFragmentManager());
    }

    public void showInActivity(final FragmentActivity activity) {
        if (ActivityUtils2.isAlive(activity)) {
            showIfNotShowing(activity.getSupportFragmentManager());
        }
    }

    /**
     * @return 对话框是否正在显示
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Sets the two private flags DialogFragment.show normally sets, then commits the add allowing
     * state loss; reflection failures are printed and the commit still happens.
     */
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 利用反射去帮助调
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public ViewDelegate delegate;

    /**
     * Created on the first loading call with the theme current at that moment, and then reused.
     */
    private ViewDelegate getDelegate() {
        if (delegate == null) {
            delegate = new DialogDelegate(this, getThemeMode());
        }
        return delegate;
    }

    /**
     * 默认 {@link DialogTheme#LIGHT}
     * <p>
     * Android使用{@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}只支持状态栏白底黑字。
     *
     * @return 主题样式
     */
    public DialogTheme getThemeMode() {
        return DialogTheme.LIGHT;
    }

    @SuppressLint("ObsoleteSdkInt")
    public final void setLightStatusBar(final Window window) {
        if (window == null) {
            return;
        }

        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        final DialogTheme theme = getThemeMode();

        int systemUi = decorView.getSystemUiVisibility();
        if (theme == DialogTheme.LIGHT) {
            // 浅色主题：设置 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
            systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUi &= (~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        decorView.setSystemUiVisibility(systemUi);
    }

    /**
     * Returns this so the call can be chained.
     */
    public MvpBottomSheetDialogFragment<V, P> setDismissListener(ShowCallback dismiss) {
        this.dismissListener = dismiss;
        return this;
    }

    @Override
    public void dismiss() {
        final Dialog dialog = getDialog();
        // 如果 Dialog存在但没有显示, 不需要继续;
        if (dialog != null && !(dialog.isShowing())) {
            return;
        }

        try {
            /// Android设备兼容，可能存在 IllegalStateException Ex: Can not perform this action after onSaveInstanceState.
            super.dismiss();
        } catch (IllegalStateException illegalStateException) {
            // Only IllegalStateException triggers the fallback; other exceptions propagate.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // Called on every dismissal before the superclass tears the dialog down.
            dismissListener.onDismiss(this);
        }

        super.onDismiss(dialog);
    }

    /**
     * 默认弹窗以外区域可取消；
     * 可根据Dialog的业务需要在继承后重写。
     */
    public void configureDialog(final Dialog dialog, final Window window, final DisplayMetrics metrics) {
        /// 默认 弹窗以外区域可取消
        dialog.setCancelable(true);
        // Together with the line above, this makes the sheet closable by back press and outside
        // taps; an override that skips super loses both.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the AppCompat base, this does not reset the decor padding; the status-bar flag is
     * applied even when configureDialog is later skipped.
     */
    private void applyWindowSettings() {
        final Dialog dialog = getDialog();
        if (dialog == null || context == null) {
            return;
        }

        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        /// 设置Statusbar
        setLightStatusBar(window);

        final Object service = context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, configureDialog is not called.
        if (!(service instanceof WindowManager)) {
            return;
        }

        final WindowManager windowMgr = (WindowManager) service;
        final DisplayMetrics metrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(metrics);

        configureDialog(dialog, window, metrics);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is fixed here with no override hook, so subclasses change it only by calling
        // setStyle again.
        setStyle(STYLE_NORMAL, R.style.ElsaviaFrameworkDialogDownInDownOutStyle);

        // Create the Mvp presenter
        presenter = createPresenter();
        // Attach to the view
        if (presenter != null) {
            // A presenter of another type is stored but never attached.
            if (presenter instanceof BasePresenter) {
                ((BasePresenter<BaseView>) presenter).attachView(this);
            }
        }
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
     * Called after {@link #initData()} <br/>
     * </p>
     */
    public void onInitComplete() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before initViews, so the dialog's cancelability is already set when views are
        // bound.
        applyWindowSettings();

        initViews(view);

        initData();

        // Here onInitComplete runs before initListeners, unlike the AppCompat base, where it runs
        // last.
        onInitComplete();

        initListeners();
    }

    /// region MvpLoadingContainer

    @Override
    public void showLoading(String hint) {
        // Both loading calls go to the lazily created DialogDelegate.
        getDelegate().showLoading(hint);
    }

    @Override
    public void hideLoading() {
        getDelegate().hideLoading();
    }

    /// endregion

}
