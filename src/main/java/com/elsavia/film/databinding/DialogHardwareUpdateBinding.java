/*
 * Declares the view fields for bindings of the dialog_hardware_update layout, four Buttons, two
 * LinearLayouts and two TextViews, with static inflate and bind entry points. Every entry point
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, falling
 * back to DataBindingUtil's default component when none is given. A subclass passes the eight
 * views to the constructor, where they become final fields.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogHardwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnQuitUpdate;

  @NonNull
  public final Button btnUpdate1;

  @NonNull
  public final Button btnUpdate2;

  @NonNull
  public final LinearLayout forceUpdateLayout;

  @NonNull
  public final LinearLayout suggestUpdateLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateDesc;

  /**
   * Views are matched to fields only by position, so a subclass that swapped two Button arguments
   * would swap, for instance, btnQuit and btnQuitUpdate with no error.
   */
  public DialogHardwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQuit, Button btnQuitUpdate, Button btnUpdate1, Button btnUpdate2,
      LinearLayout forceUpdateLayout, LinearLayout suggestUpdateLayout, TextView title,
      TextView updateDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.btnQuitUpdate = btnQuitUpdate;
    this.btnUpdate1 = btnUpdate1;
    this.btnUpdate2 = btnUpdate2;
    this.forceUpdateLayout = forceUpdateLayout;
    this.suggestUpdateLayout = suggestUpdateLayout;
    this.title = title;
    this.updateDesc = updateDesc;
  }

  @NonNull
  public static DialogHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; the parent and the attach choice are handled
    // inside inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHardwareUpdateBinding>inflateInternal(inflater, R.layout.dialog_hardware_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHardwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is unattached.
    return ViewDataBinding.<DialogHardwareUpdateBinding>inflateInternal(inflater, R.layout.dialog_hardware_update, null, false, component);
  }

  public static DialogHardwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHardwareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(View) reaches this overload with the default component; the cast needs the library to
    // return a subclass of this type for dialog_hardware_update.
    return (DialogHardwareUpdateBinding)bind(component, view, R.layout.dialog_hardware_update);
  }
}
