/*
 * Declares the binding for the dialog_dtmic_auto_connect_bottom layout, holding a BatteryView, an
 * ImageView and a TextView. An implementation subclass fills these fields. Every static factory
 * funnels into ViewDataBinding.inflateInternal or bind with a data binding component. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), so the deprecated
 * component-taking forms only matter when a caller supplies its own.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.BatteryView;

public abstract class DialogDtmicAutoConnectBottomBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView tapeImg;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views
   * arrive already cast by the caller.
   */
  public DialogDtmicAutoConnectBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BatteryView batteryView, ImageView tapeImg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.tapeImg = tapeImg;
    this.title = title;
  }

  @NonNull
  public static DialogDtmicAutoConnectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDtmicAutoConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDtmicAutoConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for that layout
    // id, so the result is this type's subclass.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dtmic_auto_connect_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDtmicAutoConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and must be added by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dtmic_auto_connect_bottom, null, false, component);
  }

  public static DialogDtmicAutoConnectBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDtmicAutoConnectBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(component, view, layoutId) builds the binding registered for the layout id. The cast
    // holds because the id passed is this class's own layout.
    return (DialogDtmicAutoConnectBottomBinding)bind(component, view, R.layout.dialog_dtmic_auto_connect_bottom);
  }
}
