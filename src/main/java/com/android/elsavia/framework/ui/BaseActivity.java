/*
 * Gives screens a shared base. onCreate builds the presenter from createPresenter, attaches it and
 * tints the status bar. Each setContentView call adds a TitleLayout unless hasTitleLayout returns
 * false, then runs initView, initData, initListener and initExtra in that order. Toast and loading
 * calls share one DialogDelegate, getResources pins the font scale, and onDestroy disposes
 * pendingTasks.
 */
package com.android.elsavia.framework.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.elsavia.framework.R;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.DialogDelegate;
import app.util.ActivityUtils2;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import ui.DensityUtils;
/**
 * Base screen that creates an optional presenter, builds a DialogDelegate on first use for toasts and
 * loading, and by default puts a 44dp title bar above the content.
 */
public class BaseActivity<V extends BaseView, P extends BasePresenter<V>>
        extends AppCompatActivity implements BaseView {
    public P presenter;
    public DialogDelegate proxyView;

    /**
     * Nothing in this class assigns it; onDestroy disposes it only when a subclass has set it,
     * which ends any subscriptions added to it.
     */
    public CompositeDisposable pendingTasks;
    public TitleLayout titleLayout;

    public P createPresenter() {
        return null;
    }

    @Override
    public void dismissLoading() {
        getProxyView().dismissLoading();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {//非默认值
            // Forcing fontScale to 1.0 makes sp text ignore the system font size: at a system
            // scale of 1.3, 14sp would render as 18.2dp, but after this it stays 14dp. The update
            // runs only while the scale still differs from 1.0.
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void showToast(String msg) {
        getProxyView().showToast(msg);
    }

    public final DialogDelegate getProxyView() {
        if (proxyView == null) {
            proxyView = new DialogDelegate(this);
        }
        return proxyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is ready once a subclass's super.onCreate call returns; it stays null when
        // createPresenter is not overridden.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.color_theme));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingTasks != null) {
            pendingTasks.dispose();
        }
    }

    @Override
    public void showLoading() {
        getProxyView().showLoading();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (hasTitleLayout()) {
            LinearLayout layout;
            // An existing LinearLayout is not wrapped: the bar becomes its first child, so it sits
            // on top only if that layout is vertical.
            if (view instanceof LinearLayout) {
                layout = (LinearLayout) view;
            } else {
                layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(view);
            }
            titleLayout = new TitleLayout(this);
            layout.addView(titleLayout, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44.0F)));
            super.setContentView(layout);
        } else {
            super.setContentView(view);
        }
        // The hooks run after the view tree is set, so findViewById works inside them; a second
        // setContentView call builds a new TitleLayout and runs all four again.
        initView();
        initData();
        initListener();
        initExtra();
    }

    public boolean hasTitleLayout() {
        return true;
    }

    public void initExtra() {

    }

    public void initListener() {

    }

    public void initView() {

    }

    public void initData() {
    }
}
