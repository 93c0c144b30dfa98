/*
 * Declares the data-binding type for the activity_fragment_device_info layout and exposes its
 * FrameLayout fragmentContainer as a field. Each factory method funnels into ViewDataBinding's
 * inflateInternal or bind together with this layout's id. The overloads without a component
 * argument pass DataBindingUtil's default component, and a concrete subclass supplies the view for
 * the field.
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

public abstract class ActivityFragmentDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the Impl subclass passes 0.
   */
  public ActivityFragmentDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; attachToRoot true adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id tells inflateInternal which layout to inflate and bind; the result is
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityFragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_fragment_device_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ActivityFragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_fragment_device_info, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (ActivityFragmentDeviceInfoBinding)bind(component, view, R.layout.activity_fragment_device_info);
  }
}
