/*
 * Binds the item_local_audio_list_adapter layout to a holder with two ImageViews and five
 * TextViews under a LinearLayout root. inflate builds the tree and optionally adds it to a parent,
 * then calls bind. bind resolves the seven children by ID in a fixed order and constructs the
 * holder only if all are found. Otherwise it throws a NullPointerException that names the first
 * missing child.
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

public final class ItemLocalAudioListAdapterBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to LinearLayout before storing it, and getRoot returns
   * that same view.
   */
  private final LinearLayout rootView;

  public final ImageView ivPlay;

  public final ImageView ivSelect;

  public final TextView tvComeFrom;

  public final TextView tvFileSize;

  public final TextView tvName;

  public final TextView tvTime;

  public final TextView tvTitle;

  private ItemLocalAudioListAdapterBinding(LinearLayout rootView, ImageView ivPlay,
      ImageView ivSelect, TextView tvComeFrom, TextView tvFileSize,
      TextView tvName, TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.tvComeFrom = tvComeFrom;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLocalAudioListAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalAudioListAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied, but the inflater does not attach the root. addView
    // does that below when attachToParent is true, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_local_audio_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalAudioListAdapterBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always carries the ID currently being searched. A failed lookup breaks out with id still
    // on that view; the order runs from iv_play through tv_title.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_come_from;
      TextView tvComeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvComeFrom == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven children are found. Throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ItemLocalAudioListAdapterBinding((LinearLayout) rootView, ivPlay, ivSelect,
          tvComeFrom, tvFileSize, tvName, tvTime, tvTitle);
    }
    // Looks up the resource name of the missing id so the exception message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
