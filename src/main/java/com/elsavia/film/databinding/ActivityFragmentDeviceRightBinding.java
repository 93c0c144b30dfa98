/*
 * Declares the data-binding type for the activity_fragment_device_right layout, whose single
 * exposed view is the FrameLayout fragmentContainer. The factory methods either inflate through
 * ViewDataBinding's inflateInternal or bind an existing view, always passing this layout's id. The
 * overloads without a component argument substitute DataBindingUtil's default component, and a
 * concrete subclass fills the field.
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

public abstract class ActivityFragmentDeviceRightBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the Impl subclass passes 0.
   */
  public ActivityFragmentDeviceRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFragmentDeviceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component plus the caller's root and attach choice, forwarded to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceRightBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and bind.
    return ViewDataBinding.<ActivityFragmentDeviceRightBinding>inflateInternal(inflater, R.layout.activity_fragment_device_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false.
    return ViewDataBinding.<ActivityFragmentDeviceRightBinding>inflateInternal(inflater, R.layout.activity_fragment_device_right, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceRightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this type.
    return (ActivityFragmentDeviceRightBinding)bind(component, view, R.layout.activity_fragment_device_right);
  }
}
