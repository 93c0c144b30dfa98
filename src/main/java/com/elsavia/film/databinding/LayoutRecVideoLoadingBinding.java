/*
 * Binds the loading layout, a LinearLayout root with an ImageView and a TextView. Instances come
 * only from bind, reached directly or through either inflate overload, and bind builds none unless
 * both children are found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutRecVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadingImg;

  @NonNull
  public final TextView tvLoadingTxt;

  @NonNull
  public static LayoutRecVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rec_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecVideoLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break at the first missing child. With iv_loading_img absent,
    // tv_loading_txt is never looked up and the message names iv_loading_img.
    missingId: {
      id = R.id.iv_loading_img;
      ImageView ivLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingImg == null) {
        break missingId;
      }

      id = R.id.tv_loading_txt;
      TextView tvLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new LayoutRecVideoLoadingBinding((LinearLayout) rootView, ivLoadingImg, tvLoadingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutRecVideoLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadingImg, @NonNull TextView tvLoadingTxt) {
    this.rootView = rootView;
    this.ivLoadingImg = ivLoadingImg;
    this.tvLoadingTxt = tvLoadingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
