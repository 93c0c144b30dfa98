/*
 * Binds item_video_batch_edit_subtitle_adapter, exposing two image views, a LinearLayout and three
 * text views under a RelativeLayout root. The inflate overloads build the tree, optionally attach
 * it, and call bind. bind looks up ivDelete, ivSelect, ll_item_parent, tvSubtitleContent,
 * tvSubtitleTranslateContent and tvTime in that order. All six must exist; the first one absent
 * ends the lookups with a NullPointerException naming its resource id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemVideoBatchEditSubtitleAdapterBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivSelect;

  /**
   * A child found by id, distinct from the root.
   */
  public final LinearLayout llItemParent;

  public final TextView tvSubtitleContent;

  public final TextView tvSubtitleTranslateContent;

  public final TextView tvTime;

  private ItemVideoBatchEditSubtitleAdapterBinding(RelativeLayout rootView,
      ImageView ivDelete, ImageView ivSelect,
      LinearLayout llItemParent, TextView tvSubtitleContent,
      TextView tvSubtitleTranslateContent, TextView tvTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.llItemParent = llItemParent;
    this.tvSubtitleContent = tvSubtitleContent;
    this.tvSubtitleTranslateContent = tvSubtitleTranslateContent;
    this.tvTime = tvTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemVideoBatchEditSubtitleAdapterBinding inflate(
      LayoutInflater inflater) {
    // No parent, so the root receives no container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  public static ItemVideoBatchEditSubtitleAdapterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_batch_edit_subtitle_adapter, parent, false);
    // Attaching happens before bind, so if a child is missing, the exception is thrown after root
    // was already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoBatchEditSubtitleAdapterBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Example: if tvSubtitleContent is absent, the first three lookups succeed, id is set to
    // R.id.tvSubtitleContent, and the break skips the remaining two lookups.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_item_parent;
      LinearLayout llItemParent = ViewBindings.findChildViewById(rootView, id);
      if (llItemParent == null) {
        break missingId;
      }

      id = R.id.tvSubtitleContent;
      TextView tvSubtitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleContent == null) {
        break missingId;
      }

      id = R.id.tvSubtitleTranslateContent;
      TextView tvSubtitleTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTranslateContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemVideoBatchEditSubtitleAdapterBinding((RelativeLayout) rootView, ivDelete,
          ivSelect, llItemParent, tvSubtitleContent, tvSubtitleTranslateContent, tvTime);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
