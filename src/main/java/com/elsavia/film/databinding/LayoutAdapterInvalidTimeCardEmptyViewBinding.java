/*
 * Wraps the LinearLayout root of the layout_adapter_invalid_time_card_empty_view layout, which
 * binds no child views. Both inflate overloads end in bind, and bind can also wrap a view that was
 * inflated elsewhere; getRoot then returns that same view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b2.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterInvalidTimeCardEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public static LayoutAdapterInvalidTimeCardEmptyViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterInvalidTimeCardEmptyViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_invalid_time_card_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAdapterInvalidTimeCardEmptyViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutAdapterInvalidTimeCardEmptyViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout, so only a
    // LinearLayout root can be wrapped.
    return new LayoutAdapterInvalidTimeCardEmptyViewBinding((LinearLayout) rootView);
  }
}
