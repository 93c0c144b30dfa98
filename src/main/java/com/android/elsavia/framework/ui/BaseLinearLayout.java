/*
 * Gives a vertical LinearLayout its own layout, presenter and loading support. The four-argument
 * constructor inflates getLayoutRes into this view, hands it to bindView, calls initExtra, then
 * builds and attaches the presenter. showLoading goes through a DialogDelegate built on first use
 * for the activity found in the context chain. getLifecycle follows the activity when the context
 * is one, else the process.
 */
package com.android.elsavia.framework.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import mvp.BasePresenter;
import mvp.BaseView;
import mvp.DialogDelegate;
import mvp.ViewDelegate;
public abstract class BaseLinearLayout<V extends BaseView, P extends BasePresenter<V>>
        extends LinearLayout implements BaseView {

    public final Context context;
    public ViewDelegate proxyView;

    public P presenter;

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    public P createPresenter() {
        return null;
    }
    
    public void initExtra() {

    }


    private ViewDelegate getProxyView() {
        if (proxyView == null) {
            // The activity is looked up through context wrappers; with none, DialogDelegate gets
            // null and shows no loading.
            proxyView = new DialogDelegate(findActivity(context));
        }
        return proxyView;
    }

    /**
     * Follows getBaseContext links until it meets an AppCompatActivity or a context that is not a
     * ContextWrapper. For a ContextThemeWrapper around an activity, the first pass steps to the
     * base and the second pass returns the activity.
     */
    public static AppCompatActivity findActivity(Context start) {
        Context c = start;
        while (c instanceof ContextWrapper) {
            if (c instanceof AppCompatActivity) return (AppCompatActivity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // View.inflate with a non-null root attaches the layout and returns that root, so bindView
        // receives this view. bindView and initExtra run while presenter is still null and before
        // a subclass's own field initializers.
        bindView(LinearLayout.inflate(context, getLayoutRes(), this));
        initExtra();
        presenter = createPresenter();
        if (null != presenter) presenter.attachView((V) this);
    }


    @Override
    public Lifecycle getLifecycle() {
        // Only a context that is itself an AppCompatActivity matches here; a wrapped activity
        // context falls back to the process lifecycle.
        if (this.context instanceof AppCompatActivity) {
            return ((AppCompatActivity) this.context).getLifecycle();
        } else {
            return ProcessLifecycleOwner.get().getLifecycle();
        }
    }


    @Override
    public void showLoading() {
        getProxyView().showLoading();
    }
}
