/*
 * Describes the activity_webview layout for the data binding library, holding a CustomTitleBar, a
 * RelativeLayout and a WebView as final fields. Each inflate and bind overload either supplies
 * DataBindingUtil's default component or takes one explicitly. It then hands the layout id to
 * ViewDataBinding, which builds the object.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CustomTitleBar;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBar itemCustomTitle;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final WebView webView;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; this class only
   * stores the three child views.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar itemCustomTitle, RelativeLayout rlLoading, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCustomTitle = itemCustomTitle;
    this.rlLoading = rlLoading;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The class is abstract, so the object returned is the subclass the data binding library creates
   * for activity_webview; the cast relies on that layout mapping to this type.
   */
  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
