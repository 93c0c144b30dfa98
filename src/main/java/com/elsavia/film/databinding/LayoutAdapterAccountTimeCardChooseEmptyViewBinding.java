/*
 * Binds layout_adapter_account_time_card_choose_empty_view, which exposes no child views, only its
 * LinearLayout root. The inflate overloads create and optionally attach the root. bind checks the
 * root for null before wrapping it.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterAccountTimeCardChooseEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutAdapterAccountTimeCardChooseEmptyViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAdapterAccountTimeCardChooseEmptyViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterAccountTimeCardChooseEmptyViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_account_time_card_choose_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdapterAccountTimeCardChooseEmptyViewBinding bind(View rootView) {
    // With no lookups that could fail, this check is the only guard against a null root. A root
    // that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterAccountTimeCardChooseEmptyViewBinding((LinearLayout) rootView);
  }
}
