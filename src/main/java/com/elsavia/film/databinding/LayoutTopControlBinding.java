/*
 * Holds the root ConstraintLayout of a layout with no id-bound children. inflate builds the tree
 * and optionally attaches it, and bind only checks the root for null and casts it.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutTopControlBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public static LayoutTopControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTopControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned view as the inflated
    // root, even when attachToParent is true.
    View view = inflater.inflate(2131558734, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private LayoutTopControlBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutTopControlBinding bind(View view) {
    if (view != null)
      return new LayoutTopControlBinding((ConstraintLayout)view); 
    // Only a null view reaches this throw. A view that is not a ConstraintLayout fails at the cast
    // above instead.
    throw new NullPointerException("rootView");
  }
}
