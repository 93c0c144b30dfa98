/*
 * Binds layout_adapter_invalid_microphone_equity_empty_view, exposing only its LinearLayout root
 * with no child fields. The inflate overloads build and optionally attach the root, then bind
 * null-checks it and wraps it.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding inflate(
      LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_invalid_microphone_equity_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding bind(View rootView) {
    // This is the only guard in bind, since nothing is looked up. A root of another type fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterInvalidMicrophoneEquityEmptyViewBinding((LinearLayout) rootView);
  }
}
