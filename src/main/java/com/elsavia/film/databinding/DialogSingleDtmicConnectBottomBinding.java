/*
 * Declares the data binding for the single dtmic connect bottom dialog layout, exposing a back
 * ImageView, the btnJoin and btnJoining buttons and a title TextView as final fields. Every static
 * inflate and bind method ends in ViewDataBinding's inflateInternal or bind with this layout's id.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogSingleDtmicConnectBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnJoining;

  @NonNull
  public final TextView title;

  public DialogSingleDtmicConnectBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionBack, Button btnJoin, Button btnJoining, TextView title) {
    // _localFieldCount is the number of observable fields the subclass tracks and is passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.btnJoin = btnJoin;
    this.btnJoining = btnJoining;
    this.title = title;
  }

  @NonNull
  public static DialogSingleDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so it matches the four-argument overload without
    // naming a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<DialogSingleDtmicConnectBottomBinding>inflateInternal(inflater, R.layout.dialog_single_dtmic_connect_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view for the caller to place.
    return ViewDataBinding.<DialogSingleDtmicConnectBottomBinding>inflateInternal(inflater, R.layout.dialog_single_dtmic_connect_bottom, null, false, component);
  }

  public static DialogSingleDtmicConnectBottomBinding bind(@NonNull View view) {
    // The view must come from dialog_single_dtmic_connect_bottom, as the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSingleDtmicConnectBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup for this layout id yields this binding type.
    return (DialogSingleDtmicConnectBottomBinding)bind(component, view, R.layout.dialog_single_dtmic_connect_bottom);
  }
}
