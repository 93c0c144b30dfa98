/*
 * Binds the item_local_video_list_adapter layout: a RelativeLayout root with iv_select,
 * iv_thumbnail and tv_duration_time children. inflate creates the tree and passes it to bind. bind
 * finds the three children and stores them in final fields, or throws a NullPointerException
 * naming the first one it could not find.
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
import com.elsavia.film.ui.widget.CircleImageView;

public final class ItemLocalVideoListAdapterBinding implements ViewBinding {
  /**
   * Stored after bind casts the root to RelativeLayout. getRoot returns it with that type.
   */
  private final RelativeLayout rootView;

  public final ImageView ivSelect;

  public final CircleImageView ivThumbnail;

  public final TextView tvDurationTime;

  private ItemLocalVideoListAdapterBinding(RelativeLayout rootView,
      ImageView ivSelect, CircleImageView ivThumbnail,
      TextView tvDurationTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivThumbnail = ivThumbnail;
    this.tvDurationTime = tvDurationTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLocalVideoListAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalVideoListAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. If attachToParent is true, the root is
    // added with addView, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_local_video_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalVideoListAdapterBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching. A break therefore leaves id on the missing
    // view, checked in the order iv_select, iv_thumbnail, tv_duration_time.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      CircleImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all three
      // children were found.
      return new ItemLocalVideoListAdapterBinding((RelativeLayout) rootView, ivSelect, ivThumbnail,
          tvDurationTime);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
