/*
 * Deprecated vertical LinearLayout base that inflates a subclass's layout into itself and hands it
 * to an optional presenter. The constructor inflates, creates and attaches the presenter, then
 * calls onViewInflated, onPostInit and onInit, so the presenter already exists inside every hook.
 * Messages go through a DialogDelegate for the hosting activity, made on first use. getLayoutRes
 * and the hooks run from the super constructor, before subclass field initializers, so they must
 * not rely on subclass fields. The lifecycle comes from the activity when the context is one, else
 * from the process.
 */
package com.elsavia.film.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import mvp.DialogDelegate;
import mvp.DialogView;
import mvp.Presenter;

@Deprecated
public abstract class BaseLinearLayout<V extends DialogView, P extends Presenter<V>> extends LinearLayout
        implements DialogView {
    public DialogDelegate proxyView;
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
        // With this as root, the layout is attached here and the returned view is this layout
        // itself.
        View view = View.inflate(context, getLayoutRes(), this);
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast requires the subclass to implement V.
            presenter.attachView((V) this);
        }

        onViewInflated(view);
        onPostInit();
        onInit();
    }

    private DialogDelegate getProxyView() {
        if (proxyView == null) {
            // The activity is looked up through context wrappers; with none, no loading is shown.
            proxyView = new DialogDelegate(com.android.elsavia.framework.ui.BaseLinearLayout.findActivity(context));
        }
        return proxyView;
    }

    public P createPresenter() {
        return null;
    }

    public abstract void onViewInflated(View root);

    /**
     * 基类执行的最后，可以放一些初始化的配置项，被子类覆盖
     */
    public void onPostInit() {
    }

    /**
     * 子类执行的最后，可以放一些初始化的配置项，被子类覆盖
     */
    public void onInit() {
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @Override
    public void showMessage(String message) {
        getProxyView().showMessage(message);
    }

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
}
