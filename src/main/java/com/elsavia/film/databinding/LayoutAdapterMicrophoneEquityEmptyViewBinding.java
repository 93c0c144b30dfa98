/*
 * Holds the LinearLayout root of layout_adapter_microphone_equity_empty_view, which binds no
 * children. inflate creates the view unattached, adds it to the parent only when asked, and passes
 * it to bind; getRoot returns the wrapped view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b2.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterMicrophoneEquityEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public static LayoutAdapterMicrophoneEquityEmptyViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterMicrophoneEquityEmptyViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_microphone_equity_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAdapterMicrophoneEquityEmptyViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutAdapterMicrophoneEquityEmptyViewBinding bind(View rootView) {
    // bind checks only for null and for the root's type, so it wraps any LinearLayout, whatever
    // layout it came from.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterMicrophoneEquityEmptyViewBinding((LinearLayout) rootView);
  }
}
