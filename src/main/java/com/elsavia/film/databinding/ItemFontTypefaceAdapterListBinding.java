/*
 * Binds the item_font_typeface_adapter_list layout to a holder of four typed child views under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and delegates
 * to bind. bind looks up iv_download_arrow, iv_font_typeface_icon, rl_loading and
 * tv_font_typeface_name in that order, and stops at the first one it cannot find. A successful
 * bind yields final, non-null references tied to that one tree.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemFontTypefaceAdapterListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class before the
   * constructor stores it.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDownloadArrow;

  public final ImageView ivFontTypefaceIcon;

  public final RelativeLayout rlLoading;

  public final TextView tvFontTypefaceName;

  private ItemFontTypefaceAdapterListBinding(ConstraintLayout rootView,
      ImageView ivDownloadArrow, ImageView ivFontTypefaceIcon,
      RelativeLayout rlLoading, TextView tvFontTypefaceName) {
    this.rootView = rootView;
    this.ivDownloadArrow = ivDownloadArrow;
    this.ivFontTypefaceIcon = ivFontTypefaceIcon;
    this.rlLoading = rlLoading;
    this.tvFontTypefaceName = tvFontTypefaceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFontTypefaceAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFontTypefaceAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Passing parent only gives the root its layout
    // params, and the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.item_font_typeface_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFontTypefaceAdapterListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Since id is updated before
    // each search, it still holds the failing ID after the break; with rl_loading missing, the
    // exception names rl_loading.
    missingId: {
      id = R.id.iv_download_arrow;
      ImageView ivDownloadArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadArrow == null) {
        break missingId;
      }

      id = R.id.iv_font_typeface_icon;
      ImageView ivFontTypefaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFontTypefaceIcon == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_font_typeface_name;
      TextView tvFontTypefaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTypefaceName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemFontTypefaceAdapterListBinding((ConstraintLayout) rootView, ivDownloadArrow,
          ivFontTypefaceIcon, rlLoading, tvFontTypefaceName);
    }
    // Converts the integer id into its resource name so the NullPointerException message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
