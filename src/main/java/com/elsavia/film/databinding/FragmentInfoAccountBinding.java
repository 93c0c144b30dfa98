/*
 * Declares the data-binding type for the fragment_info_account layout, exposing its ListView and a
 * TextView. Every factory delegates to ViewDataBinding, which inflates or binds the layout, builds
 * the concrete binding mapped to it and returns that binding cast to this type. The overloads
 * taking an explicit component are deprecated.
 */
package com.elsavia.film.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class FragmentInfoAccountBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView txtLoginOff;

  /**
   * Public so the concrete subclass can pass up the component, root, local field count and the two
   * child views it resolved.
   */
  public FragmentInfoAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, TextView txtLoginOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.txtLoginOff = txtLoginOff;
  }

  @NonNull
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Every overload without a component falls back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the result is a detached tree reached through the binding.
    return (FragmentInfoAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info_account, null, false, component);
  }

  @NonNull
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding class to create for the inflated tree.
    return (FragmentInfoAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info_account, parent, attachToParent, component);
  }

  public static FragmentInfoAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated fragment_info_account layout, since the layout ID
    // passed here selects the binding class built for it.
    return (FragmentInfoAccountBinding) ViewDataBinding.bind(component, view, R.layout.fragment_info_account);
  }
}
