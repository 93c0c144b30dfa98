/*
 * Wraps the root ConstraintLayout of a layout that has no id-bound children, offering only getRoot
 * and the usual inflate and bind factories.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutSrtSliderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public static LayoutSrtSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSrtSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand. This way the inflated layout
    // itself is bound, not the parent that inflate returns when it attaches.
    View view = inflater.inflate(2131558729, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private LayoutSrtSliderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutSrtSliderBinding bind(View view) {
    if (view != null)
      return new LayoutSrtSliderBinding((ConstraintLayout)view); 
    // A null view gets a NullPointerException with the message "rootView". A non-null view that is
    // not a ConstraintLayout fails at the cast instead.
    throw new NullPointerException("rootView");
  }
}
