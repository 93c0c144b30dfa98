/*
 * Offers static factories for the one-key login layout, which exposes no views or includes as
 * fields. Overloads without a component or parent fill in DataBindingUtil's default component or a
 * null parent and then delegate. All of them end in DataBindingUtil.inflate or
 * ViewDataBinding.bind on the same layout resource.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no fields; the constructor only passes the component, root and local field count to
 * ViewDataBinding.
 */
public abstract class UnifiedActivityOneKeyLoginBinding extends ViewDataBinding {

  public UnifiedActivityOneKeyLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UnifiedActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToParent false returns a root that is not attached to any
    // ViewGroup.
    return DataBindingUtil.<UnifiedActivityOneKeyLoginBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_one_key_login, null, false, component);
  }

  @NonNull
  public static UnifiedActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and passes parent and attach flag through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityOneKeyLoginBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_one_key_login, parent, attachToParent, component);
  }

  public static UnifiedActivityOneKeyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UnifiedActivityOneKeyLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding for this layout resource on the view and casts the result to this type.
    return (UnifiedActivityOneKeyLoginBinding)bind(component, view, com.elsavia.ztapp.unified.R.layout.unified_activity_one_key_login);
  }
}
