/*
 * Binds the slide_four layout, which exposes no child views, so the binding holds only the root
 * RelativeLayout.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import b.e0.a;

import com.elsavia.film.R;

public final class SlideFourBinding implements a {
  private final RelativeLayout rootView;

  private SlideFourBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SlideFourBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlideFourBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent; addView attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlideFourBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new SlideFourBinding((RelativeLayout) rootView);
  }
}
