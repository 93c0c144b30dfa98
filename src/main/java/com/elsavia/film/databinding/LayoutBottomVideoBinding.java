/*
 * Binds a layout whose root is a LinearLayout and exposes no child views, so the binding is only a
 * typed handle on that root. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class LayoutBottomVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBottomVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching. The next step
    // attaches only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVideoBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutBottomVideoBinding((LinearLayout) rootView);
  }
}
