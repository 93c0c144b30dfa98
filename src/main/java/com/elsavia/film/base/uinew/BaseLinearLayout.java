/*
 * Newer vertical LinearLayout base that inflates a subclass's layout into itself. It calls
 * onViewInflated and onInit, and only then creates and attaches the optional presenter, so the
 * presenter is still null inside both hooks. hideLoading goes through a themed DialogDelegate for
 * the hosting activity, made on first use. getLayoutRes and the hooks run from the super
 * constructor, before subclass field initializers. The lifecycle comes from the activity when the
 * context is one, else from the process.
 */
package com.elsavia.film.base.uinew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import theme.DialogTheme;
import mvp.DialogDelegate;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ViewDelegate;
public abstract class BaseLinearLayout<V extends BaseView, P extends BasePresenter<V>> extends LinearLayout
        implements BaseView {
    public ViewDelegate proxyView;
    public final Context context;
    public P presenter;

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The returned view is this layout, since it is passed as the root.
        View view = View.inflate(context, getLayoutRes(), this);

        onViewInflated(view);
        onInit();
        // Created last, so subclass hooks must not expect a presenter yet.
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast requires the subclass to implement V.
            presenter.attachView((V) this);
        }
    }

    private ViewDelegate getProxyView() {
        if (proxyView == null) {
            // The activity is looked up through context wrappers; with none, no loading is shown.
            // The theme is read once here.
            proxyView = new DialogDelegate(com.android.elsavia.framework.ui.BaseLinearLayout.findActivity(context), getThemeType());
        }
        return proxyView;
    }

    public P createPresenter() {
        return null;
    }

    public abstract void onViewInflated(View root);

    /**
     * 子类执行的最后，可以放一些初始化的配置项，被子类覆盖
     */
    public void onInit() {
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @Override
    public Lifecycle getLifecycle() {
        // Only a context that is itself an AppCompatActivity counts; a wrapped context falls back
        // to the process-wide lifecycle.
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getLifecycle();
        } else {
            return ProcessLifecycleOwner.get().getLifecycle();
        }
    }

    /**
     * Override to choose the delegate's theme; it is read only when getProxyView first builds the
     * delegate.
     */
    public DialogTheme getThemeType() {
        return DialogTheme.LIGHT;
    }

    @Override
    public void hideLoading() {
        // The first call builds the delegate.
        getProxyView().hideLoading();
    }
}
