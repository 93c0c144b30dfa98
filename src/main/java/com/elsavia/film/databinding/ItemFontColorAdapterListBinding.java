/*
 * Binds the item_font_color_adapter_list layout. inflate builds the tree, then bind finds the
 * view_color and view_select children and wraps them with the RelativeLayout root in an immutable
 * holder. bind throws if either child is missing, so a returned instance always has both fields
 * non-null.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemFontColorAdapterListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View viewColor;

  public final View viewSelect;

  private ItemFontColorAdapterListBinding(RelativeLayout rootView, View viewColor,
      View viewSelect) {
    this.rootView = rootView;
    this.viewColor = viewColor;
    this.viewSelect = viewSelect;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFontColorAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFontColorAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_font_color_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFontColorAdapterListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched. If both views are missing, a break leaves view_color in it,
    // because that lookup runs first.
    missingId: {
      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFontColorAdapterListBinding((RelativeLayout) rootView, viewColor, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
