/*
 * Declares the typed view fields for the multi-connect device item layout as a data-binding class
 * whose concrete subclass fills them. It holds the same seven views as the single-connect item
 * binding but is its own type, tied to a different layout resource. inflate and bind hand the work
 * to ViewDataBinding, which inflates or looks up the binding registered for that resource and
 * returns it cast to this class. The overloads without a component argument use DataBindingUtil's
 * default component.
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
 * Abstract because mapping views and tracking rebinds are left to the subclass.
 */
public abstract class LayoutMultiConnectItemDeviceBinding extends ViewDataBinding {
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
   * The subclass supplies the views already resolved from the inflated tree, along with the number
   * of observed fields the base class should track.
   */
  public LayoutMultiConnectItemDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout all, LoadingAnimLayout anim, Button btnJoin,
      TextView connected, ImageView imgIcon, TextView name, TextView notBtnJoin) {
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
  public static LayoutMultiConnectItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMultiConnectItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMultiConnectItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id here selects which concrete binding inflateInternal builds, so this cast holds
    // only for this resource.
    return ViewDataBinding.<LayoutMultiConnectItemDeviceBinding>inflateInternal(inflater, R.layout.layout_multi_connect_item_device, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMultiConnectItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMultiConnectItemDeviceBinding>inflateInternal(inflater, R.layout.layout_multi_connect_item_device, null, false, component);
  }

  /**
   * Looks up the binding for an already inflated view through the default component.
   */
  public static LayoutMultiConnectItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMultiConnectItemDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting fails if the view came from a layout with a different binding class.
    return (LayoutMultiConnectItemDeviceBinding)bind(component, view, R.layout.layout_multi_connect_item_device);
  }
}
