/*
 * Binds item_subtitle_blank, whose only referenced view is its RelativeLayout root. The inflate
 * overloads create that root, and bind wraps it without any child lookup.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class ItemSubtitleBlankBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  public final RelativeLayout rlContainerBlank;

  private ItemSubtitleBlankBinding(RelativeLayout rootView,
      RelativeLayout rlContainerBlank) {
    this.rootView = rootView;
    this.rlContainerBlank = rlContainerBlank;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSubtitleBlankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSubtitleBlankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subtitle_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubtitleBlankBinding bind(View rootView) {
    // This explicit check is needed because no lookup follows that would fail on a null root. A
    // root that is not a RelativeLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rlContainerBlank = (RelativeLayout) rootView;

    return new ItemSubtitleBlankBinding((RelativeLayout) rootView, rlContainerBlank);
  }
}
