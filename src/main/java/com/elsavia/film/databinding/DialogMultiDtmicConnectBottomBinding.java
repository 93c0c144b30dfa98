/*
 * Holds typed references to seven views of the dialog_multi_dtmic_connect_bottom layout and gives
 * static ways to get an instance, either by inflating that layout or by wrapping a view already
 * inflated from it. Every overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. Those overloads pass the
 * layout id to ViewDataBinding, which does the inflation and picks the concrete subclass. The
 * fields are final and set once, through the constructor, which the subclass calls with views it
 * has already cast.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

public abstract class DialogMultiDtmicConnectBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnJoining;

  @NonNull
  public final RecyclerView deviceRecycleview;

  @NonNull
  public final LinearLayout multiLayout;

  @NonNull
  public final LinearLayout sigleLayout;

  @NonNull
  public final TextView singleTitle;

  /**
   * Fields are assigned in the order given, and the local field count goes to ViewDataBinding
   * unchanged; the subclass passes 0.
   */
  public DialogMultiDtmicConnectBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionBack, Button btnJoin, Button btnJoining,
      RecyclerView deviceRecycleview, LinearLayout multiLayout, LinearLayout sigleLayout,
      TextView singleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.btnJoin = btnJoin;
    this.btnJoining = btnJoining;
    this.deviceRecycleview = deviceRecycleview;
    this.multiLayout = multiLayout;
    this.sigleLayout = sigleLayout;
    this.singleTitle = singleTitle;
  }

  @NonNull
  public static DialogMultiDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout_ attributes on the root are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMultiDtmicConnectBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMultiDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiDtmicConnectBottomBinding>inflateInternal(inflater, R.layout.dialog_multi_dtmic_connect_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMultiDtmicConnectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiDtmicConnectBottomBinding>inflateInternal(inflater, R.layout.dialog_multi_dtmic_connect_bottom, null, false, component);
  }

  @Deprecated
  public static DialogMultiDtmicConnectBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding returns an instance of this type for this layout id, so
    // view must come from that layout.
    return (DialogMultiDtmicConnectBottomBinding)bind(component, view, R.layout.dialog_multi_dtmic_connect_bottom);
  }
}
