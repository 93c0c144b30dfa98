/*
 * Binds the root of the layout_adapter_mine_media_list_empty layout, a LinearLayout with no bound
 * children. Both inflate overloads create the view and pass it to bind, and getRoot gives the
 * caller the view to place or show.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b2.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterMineMediaListEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public static LayoutAdapterMineMediaListEmptyBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and with false the view is never
    // attached here.
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterMineMediaListEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_mine_media_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAdapterMineMediaListEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutAdapterMineMediaListEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterMineMediaListEmptyBinding((LinearLayout) rootView);
  }
}
