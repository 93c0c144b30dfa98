/*
 * Lets presenter code reach its view through a dynamic proxy that forwards each call to a weakly
 * held view, so after the view is detached or collected a call does nothing and returns null.
 * attachView registers the presenter with the view's lifecycle and builds the proxy; onDestroy,
 * driven by that lifecycle, drops the view reference and disposes the subscriptions gathered
 * through addDisposable.
 */
package com.elsavia.film.base.mvp;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import mvp.DialogView;
import mvp.Presenter;
/**
 * Presenter 基础类，增加生命周期管理
 */
@Deprecated
public class BasePresenterImpl<V extends DialogView> implements Presenter<V> {

  public WeakReference<V> viewRef;

  /**
   * View 的装饰类，增加Activity生命周期管理
   */
  public V viewProxy;
  /**
   * Created lazily by the first addDisposable and stays null if nothing was added, which is why
   * onDestroy checks it.
   */
  public CompositeDisposable disposables;

  @SuppressWarnings("unchecked")
  @Override
  public void attachView(V view) {
    if (view != null) {
      view.getLifecycle().addObserver(this);
    }
    this.viewRef = new WeakReference<>(view);
    // The proxy implements the interfaces declared on the view's class and its superclasses.
    this.viewProxy = (V) Proxy.newProxyInstance(
      view.getClass().getClassLoader(),
      collectInterfaces(view.getClass()),
      this::invokeView);
  }

  private static Class<?>[] collectInterfaces(Class<?> type) {
    Set<Class<?>> interfaces = new LinkedHashSet<>();
    // Walks up the superclass chain so interfaces declared only on a parent class are proxied too;
    // the LinkedHashSet drops interfaces repeated across levels, which Proxy would reject as
    // duplicates.
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      Collections.addAll(interfaces, c.getInterfaces());
    }
    return interfaces.toArray(new Class<?>[0]);
  }

  private Object invokeView(Object proxy, Method method, Object[] args) throws Throwable {
    if(viewRef == null){
      return null;
    }
    V view = viewRef.get();
    if(view == null){
      return null;
    }
    return method.invoke(view, args);
  }

  public void addDisposable(Disposable disposable) {
    if (disposable == null) {
      return;
    }
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }
  @Override
  public void onDestroy(LifecycleOwner owner) {
    if (viewRef != null) {
      viewRef.clear();
      viewRef = null;
    }
    if(disposables != null){
      disposables.dispose();
    }
  }
}
