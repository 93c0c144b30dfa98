/*
 * Declares the data-binding type for the activity_fragment_device_ota layout and exposes two
 * views: the FrameLayout fragmentContainer and the CustomTitleBar itemCustomTitle. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's id. The
 * component-free overloads pass DataBindingUtil's default component, and the concrete subclass
 * supplies both views.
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
import com.elsavia.film.ui.widget.CustomTitleBar;

public abstract class ActivityFragmentDeviceOtaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CustomTitleBar itemCustomTitle;

  /**
   * Parameter order is fragmentContainer first and then itemCustomTitle; a subclass must pass the
   * views in that order, whatever their slots in the bindings array.
   */
  public ActivityFragmentDeviceOtaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, CustomTitleBar itemCustomTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.itemCustomTitle = itemCustomTitle;
  }

  @NonNull
  public static ActivityFragmentDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form with the default component; when attachToRoot
    // is true, root receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentDeviceOtaBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout inflateInternal inflates and which binding it builds.
    return ViewDataBinding.<ActivityFragmentDeviceOtaBinding>inflateInternal(inflater, R.layout.activity_fragment_device_ota, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false.
    return ViewDataBinding.<ActivityFragmentDeviceOtaBinding>inflateInternal(inflater, R.layout.activity_fragment_device_ota, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentDeviceOtaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id has this type.
    return (ActivityFragmentDeviceOtaBinding)bind(component, view, R.layout.activity_fragment_device_ota);
  }
}
