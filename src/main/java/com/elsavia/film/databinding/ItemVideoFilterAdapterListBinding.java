/*
 * Binds item_video_filter_adapter_list, exposing an image view and a text view under a
 * RelativeLayout root. The inflate overloads create the tree, attach it to parent when asked, and
 * delegate to bind. bind resolves iv_filter_icon and then tv_filter_name, and builds the binding
 * only if both are found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemVideoFilterAdapterListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivFilterIcon;

  public final TextView tvFilterName;

  private ItemVideoFilterAdapterListBinding(RelativeLayout rootView,
      ImageView ivFilterIcon, TextView tvFilterName) {
    this.rootView = rootView;
    this.ivFilterIcon = ivFilterIcon;
    this.tvFilterName = tvFilterName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemVideoFilterAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. With false, parent is still used for layout
   * parameters.
   */
  public static ItemVideoFilterAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_filter_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoFilterAdapterListBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // If iv_filter_icon is absent, the break happens before tv_filter_name is looked up, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.iv_filter_icon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemVideoFilterAdapterListBinding((RelativeLayout) rootView, ivFilterIcon,
          tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
