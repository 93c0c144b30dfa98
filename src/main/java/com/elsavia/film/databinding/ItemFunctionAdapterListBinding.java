/*
 * Binds the item_function_adapter_list layout. inflate creates the view tree, then bind fetches
 * iv_logo, iv_more and tv_name and stores them with the LinearLayout root. Callers keep the
 * returned object and reach the views through its final fields. A missing view stops bind with a
 * NullPointerException naming that view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemFunctionAdapterListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLogo;

  public final ImageView ivMore;

  public final TextView tvName;

  private ItemFunctionAdapterListBinding(LinearLayout rootView, ImageView ivLogo,
      ImageView ivMore, TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFunctionAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFunctionAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the inflater always returns the new root. Adding
    // it to parent is done separately, and this fails with a null parent when attaching is
    // requested.
    View root = inflater.inflate(R.layout.item_function_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFunctionAdapterListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: iv_logo, then iv_more, then tv_name. A break at any step
    // leaves id on the view that was not found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ItemFunctionAdapterListBinding((LinearLayout) rootView, ivLogo, ivMore, tvName);
    }
    // Turns the saved id into its resource name to build the message of the exception thrown for a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
