/*
 * Deprecated base activity that ties together an optional presenter, a lazily made DialogDelegate
 * for loading and messages, a container for Rx subscriptions, and an optional title bar. onCreate
 * creates the presenter and attaches it to the activity. setContentView then puts a TitleLayout on
 * top of the content when hasTitleBar allows it, and runs initView, initData, onViewReady and
 * onDataReady in that order for subclasses to override. Subscriptions given to addDisposable are
 * all disposed in onDestroy. getResources pins the font scale to 1.
 */
package com.elsavia.film.base.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ui.DensityUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import mvp.DialogDelegate;
import mvp.DialogView;
import mvp.Presenter;

@Deprecated
public class BaseActivity<V extends DialogView, P extends Presenter<V>> extends AppCompatActivity
        implements DialogView {
    public DialogDelegate proxyView;

    public CompositeDisposable disposables;

    public TitleLayout titleLayout;

    public P presenter;

    @Override
    public void setContentView(int layoutResId) {
        // With a null parent the root's layout params from XML are not applied. The view then goes
        // through the View overload, so the title-bar and hook steps still run.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @CallSuper
    @Override
    public void setContentView(View view) {
        if (hasTitleBar()) {
            ViewGroup container;
            // A LinearLayout root is reused as the container and keeps its own orientation, so the
            // title is simply inserted as its first child.
            if (view instanceof LinearLayout) {
                container = (LinearLayout) view;
            } else {
                // Any other root is wrapped in a new vertical LinearLayout, so the title can sit
                // above it.
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(view);
                container = layout;
            }
            titleLayout = new TitleLayout(this);
            // Index 0 places the title before the content; its height is 44 dp converted to
            // pixels.
            container.addView(
                    titleLayout,
                    0,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44F)));
            super.setContentView(container);
        } else {
            super.setContentView(view);
        }
        // The four hooks run on every setContentView call, so a second call runs them again and
        // builds a second title bar.
        initView();
        initData();
        onViewReady();
        onDataReady();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            // Any font scale other than 1, such as 1.3, is reset in place, so the system font-size
            // setting does not enlarge this activity's text.
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void onViewReady() {
    }

    public void onDataReady() {
    }

    /**
     * Subclasses return false to show the content alone; titleLayout then stays null.
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * @param disposable 添加订阅
     */
    public void addDisposable(Disposable disposable) {
        // Null is ignored, and the container is created on the first add.
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Created on first use and reused after that; every loading and message call goes through it.
     */
    public final DialogDelegate getProxyView() {
        if (proxyView == null) {
            proxyView = new DialogDelegate(this);
        }
        return proxyView;
    }

    /**
     * Returning a presenter here makes onCreate attach it to this activity.
     */
    @Nullable
    public P createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
        getProxyView().showLoading();
    }

    @Override
    public void hideLoading() {
        getProxyView().hideLoading();
    }

    @Override
    public void dismissLoading() {
        getProxyView().dismissLoading();
    }

    @Override
    public void showMessageRes(int id) {
        getProxyView().showMessageRes(id);
    }

    @Override
    public void showMessage(String message) {
        getProxyView().showMessage(message);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Created right after super.onCreate, so it exists before a subclass's onCreate goes on to
        // call setContentView and the hooks. The unchecked cast requires the subclass to implement
        // V.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the container ends every subscription added through addDisposable.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
