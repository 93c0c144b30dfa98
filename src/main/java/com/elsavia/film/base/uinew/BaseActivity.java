/*
 * Newer base activity built on BaseElsaviaActivity that supplies a themed DialogDelegate as its
 * view delegate. It paints the status and navigation bars in the theme's background colour.
 * getThemeType defaults to LIGHT; overriding it changes both the delegate and the bar colours.
 */
package com.elsavia.film.base.uinew;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.util.ActivityUtils2;

import com.android.elsavia.framework.ui.BaseElsaviaActivity;

import theme.DialogTheme;
import mvp.DialogDelegate;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ViewDelegate;
public class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseElsaviaActivity<V, P> {
    public DialogDelegate proxyView;

    @Override
    public ViewDelegate getViewDelegate() {
        if (proxyView == null) {
            // The theme is read once, when the delegate is first made.
            proxyView = new DialogDelegate(this, getThemeType());
        }
        return proxyView;
    }

    public DialogTheme getThemeType() {
        return DialogTheme.LIGHT;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so an overridden getThemeType is already in effect for both
        // bars.
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(getThemeType().colorBackground));
        ActivityUtils2.setNavigationBarColor(this, getResources().getColor(getThemeType().colorBackground));
    }

}
