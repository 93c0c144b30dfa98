/*
 * Declares the typed view fields for the device list item layout as a data-binding class, leaving
 * the binding logic to a subclass that fills these fields. The inflate and bind entry points
 * delegate to ViewDataBinding, which inflates the layout resource, picks the concrete subclass
 * registered for it and returns it cast to this type. The overloads without a component argument
 * use DataBindingUtil's default component; the deprecated overloads let callers pass one
 * explicitly.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;
import com.elsavia.film.transformers.loadanim.LoadingAnimLayout;

/**
 * Abstract because the dirty-flag and rebind handling live in a subclass; this class only holds
 * the view references.
 */
public abstract class LayoutItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout all;

  @NonNull
  public final LoadingAnimLayout anim;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final TextView connected;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notBtnJoin;

  /**
   * Called by the subclass with views it has already mapped from the inflated tree;
   * localFieldCount tells the base class how many observable fields to track.
   */
  public LayoutItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout all, LoadingAnimLayout anim, Button btnJoin, TextView connected,
      ImageView imgIcon, TextView name, TextView notBtnJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.anim = anim;
    this.btnJoin = btnJoin;
    this.connected = connected;
    this.imgIcon = imgIcon;
    this.name = name;
    this.notBtnJoin = notBtnJoin;
  }

  @NonNull
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding registered for it, so the cast
    // type depends on the layout id being correct.
    return ViewDataBinding.<LayoutItemDeviceBinding>inflateInternal(inflater, R.layout.layout_item_device, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemDeviceBinding>inflateInternal(inflater, R.layout.layout_item_device, null, false, component);
  }

  /**
   * Has no NonNull marker, unlike the inflate overloads, since it returns whatever the base bind
   * produces for the view.
   */
  public static LayoutItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class by layout id; the cast fails if the view was
    // inflated from a different layout.
    return (LayoutItemDeviceBinding)bind(component, view, R.layout.layout_item_device);
  }
}
