/*
 * Presenter base that observes the view's lifecycle and reaches the view through a dynamic proxy.
 * attachView keeps a weak reference and builds a proxy over the interfaces declared by the view's
 * class and its superclasses. Each call through the proxy is forwarded only while that reference
 * still holds a view. onDestroy hides loading, clears the reference and disposes collected
 * disposables, so later proxy calls stop reaching the view.
 */
package com.android.elsavia.framework.ui.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import mvp.BasePresenter;
import mvp.BaseView;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
  public V view;

  public WeakReference<V> viewRef;

  public CompositeDisposable disposables;

  @Override
  @SuppressWarnings("unchecked")
  public void attachView(V view) {
    if (view != null) {
      view.getLifecycle().addObserver(this);
    }
    viewRef = new WeakReference<>(view);
    // The proxy implements the interfaces declared by the view's class and by its superclasses.
    this.view =
        (V)
            Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                collectInterfaces(view.getClass()),
                (proxy, method, args) -> invokeView(proxy, method, args));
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
  public void onDestroy(@NonNull LifecycleOwner owner) {
    // Runs before viewRef is cleared, so this call still reaches the real view.
    view.hideLoading();
    if (viewRef != null) {
      viewRef.clear();
      viewRef = null;
    }
    if (disposables != null) {
      disposables.dispose();
    }
  }

  private static Class<?>[] collectInterfaces(Class<?> type) {
    Set<Class<?>> interfaces = new LinkedHashSet<>();
    // Walks from the concrete class up to Object; the LinkedHashSet drops interfaces repeated at
    // several levels and keeps their first-seen order.
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      Collections.addAll(interfaces, c.getInterfaces());
    }
    return interfaces.toArray(new Class<?>[0]);
  }

  private Object invokeView(Object proxy, Method method, Object[] args) throws Throwable {
    if (viewRef == null) {
      return null;
    }
    V view = viewRef.get();
    if (view == null) {
      return null;
    }
    // The method is invoked reflectively on the real view, which is found through the weak
    // reference so the proxy does not keep it alive.
    return method.invoke(view, args);
  }
}
