/*
 * Holds the two text views of the fragment_info_login_out layout and supplies static factories
 * that inflate that layout or bind to an existing view of it. Each factory hands the layout id to
 * ViewDataBinding, which builds the concrete subclass; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class FragmentInfoLoginOutBinding extends ViewDataBinding {

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtLoginOut;

  /**
   * The subclass passes both views already cast; they are stored once and never reassigned.
   */
  public FragmentInfoLoginOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtLogin, TextView txtLoginOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtLogin = txtLogin;
    this.txtLoginOut = txtLoginOut;
  }

  @NonNull
  public static FragmentInfoLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, so root must then be non-null.
    return ViewDataBinding.<FragmentInfoLoginOutBinding>inflateInternal(inflater, R.layout.fragment_info_login_out, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the result stands alone until the caller places
    // getRoot().
    return ViewDataBinding.<FragmentInfoLoginOutBinding>inflateInternal(inflater, R.layout.fragment_info_login_out, null, false, component);
  }

  @NonNull
  public static FragmentInfoLoginOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentInfoLoginOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Declared nullable, unlike the bind(View) overload that calls it.
    return (FragmentInfoLoginOutBinding)bind(component, view, R.layout.fragment_info_login_out);
  }
}
