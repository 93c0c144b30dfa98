/*
 * Declares the data-binding type for the activity_fragment_edit layout and exposes its FrameLayout
 * fragmentContainer. The inflate and bind overloads lead to ViewDataBinding's inflateInternal or
 * bind with this layout's id. The overloads without a component argument pass DataBindingUtil's
 * default component, and a concrete subclass supplies the container view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class ActivityFragmentEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount passes through to ViewDataBinding; the Impl subclass passes 0.
   */
  public ActivityFragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentEditBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout for inflateInternal.
    return ViewDataBinding.<ActivityFragmentEditBinding>inflateInternal(inflater, R.layout.activity_fragment_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityFragmentEditBinding>inflateInternal(inflater, R.layout.activity_fragment_edit, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id has this type.
    return (ActivityFragmentEditBinding)bind(component, view, R.layout.activity_fragment_edit);
  }
}
