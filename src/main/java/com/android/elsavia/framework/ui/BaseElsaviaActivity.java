/*
 * Base activity for the MVP screens. onCreate builds an optional presenter and attaches this
 * activity to it. Setting content runs the initView, initData, initListeners and onViewInitialized
 * hooks in that order, and the BaseView display calls are forwarded to the subclass's view
 * delegate. Disposables collected through addDisposable are disposed in onDestroy, and
 * getResources pins the font scale to 1.
 */
package com.android.elsavia.framework.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.ViewDelegate;
public abstract class BaseElsaviaActivity<V extends BaseView, P extends BasePresenter<V>>
    extends AppCompatActivity implements BaseView {

  public P presenter;
  public CompositeDisposable disposables;

  @Override
  public void setContentView(int layoutResID) {
    // Inflating with a null parent routes layout ids through the View overload, so both paths run
    // the same hooks.
    setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    initView();
    initData();
    initListeners();
    // The hooks run after super.setContentView, so the view hierarchy already exists when initView
    // looks up views.
    onViewInitialized();
  }

  /**
   * 添加需要在 onDestroy 时 dispose 的 Disposable 注意：该方法线程不安全，仅在 UI 线程调用。
   *
   * @param disposable disposable 实例
   */
  public void addDisposable(Disposable disposable) {
    if (disposable == null) {
      return;
    }
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  /**
   * Returns null by default, in which case onCreate attaches no presenter.
   */
  public P createPresenter() {
    return null;
  }

  public abstract ViewDelegate getViewDelegate();

  public void initData() {}

  public void initListeners() {}

  public void initView() {}

  public void onViewInitialized() {}

  @Override
  public void hideLoading() {
    getViewDelegate().hideLoading();
  }

  @Override
  public void showLoading() {
    getViewDelegate().showLoading();
  }

  @Override
  public void showMessage(String message) {
    getViewDelegate().showMessage(message);
  }

  @Override
  public void showMessageRes(int resId) {
    getViewDelegate().showMessageRes(resId);
  }

  @Override
  public void showToast(String message) {
    getViewDelegate().showToast(message);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = createPresenter();
    if (presenter != null) {
      presenter.attachView((V) this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override
  public Resources getResources() {
    final Resources res = super.getResources();
    if (res == null) {
      return null;
    }
    // When the font scale differs from 1, the configuration is reset to 1 and applied back, so
    // text sizes ignore the system font-size setting.
    if (res.getConfiguration().fontScale != 1) { // 非默认值
      Configuration configuration = res.getConfiguration();
      configuration.fontScale = 1; // 设置默认
      res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
    return res;
  }
}
