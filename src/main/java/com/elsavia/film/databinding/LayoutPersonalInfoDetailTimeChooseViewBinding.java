/*
 * Binds the time-choice layout: a LinearLayout root holding a RadioGroup, three RadioButtons and a
 * separate view named viewOut. The inflate overloads inflate the layout unattached, optionally add
 * it to the parent, then hand it to bind. bind resolves all five ids before the private
 * constructor stores them, and any absent id throws instead of yielding a partial binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutPersonalInfoDetailTimeChooseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTime1y;

  @NonNull
  public final RadioButton rbTime30d;

  @NonNull
  public final RadioButton rbTime7d;

  /**
   * The group and its buttons are looked up independently, so the RadioGroup and each button must
   * all carry their own ids in the layout.
   */
  @NonNull
  public final RadioGroup rgTimeType;

  @NonNull
  public final View viewOut;

  @NonNull
  public static LayoutPersonalInfoDetailTimeChooseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoDetailTimeChooseViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; with attachToParent true it is added through addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.layout_personal_info_detail_time_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoDetailTimeChooseViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run 1y, 30d, 7d, group, viewOut, and the first one that returns null ends the block
    // with id still set to it. If both rb_time_30d and view_out were absent, only rb_time_30d is
    // reported.
    missingId: {
      id = R.id.rb_time_1y;
      RadioButton rbTime1y = ViewBindings.findChildViewById(rootView, id);
      if (rbTime1y == null) {
        break missingId;
      }

      id = R.id.rb_time_30d;
      RadioButton rbTime30d = ViewBindings.findChildViewById(rootView, id);
      if (rbTime30d == null) {
        break missingId;
      }

      id = R.id.rb_time_7d;
      RadioButton rbTime7d = ViewBindings.findChildViewById(rootView, id);
      if (rbTime7d == null) {
        break missingId;
      }

      id = R.id.rg_time_type;
      RadioGroup rgTimeType = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeType == null) {
        break missingId;
      }

      id = R.id.view_out;
      View viewOut = ViewBindings.findChildViewById(rootView, id);
      if (viewOut == null) {
        break missingId;
      }

      return new LayoutPersonalInfoDetailTimeChooseViewBinding((LinearLayout) rootView, rbTime1y,
          rbTime30d, rbTime7d, rgTimeType, viewOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutPersonalInfoDetailTimeChooseViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbTime1y, @NonNull RadioButton rbTime30d, @NonNull RadioButton rbTime7d,
      @NonNull RadioGroup rgTimeType, @NonNull View viewOut) {
    this.rootView = rootView;
    this.rbTime1y = rbTime1y;
    this.rbTime30d = rbTime30d;
    this.rbTime7d = rbTime7d;
    this.rgTimeType = rgTimeType;
    this.viewOut = viewOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
