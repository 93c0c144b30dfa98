/*
 * Binds item_video_frame_adapter_list, whose FrameLayout root holds one FrameImageView child with
 * id iv_frame. The inflate overloads build and optionally attach the tree. bind then finds
 * iv_frame and wraps both views, throwing a NullPointerException naming iv_frame if it is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.frame.loader.FrameImageView;

public final class ItemVideoFrameAdapterListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameImageView ivFrame;

  private ItemVideoFrameAdapterListBinding(FrameLayout rootView,
      FrameImageView ivFrame) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemVideoFrameAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoFrameAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_frame_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoFrameAdapterListBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.iv_frame;
      // The view found under iv_frame is used as a FrameImageView, so it must be of that type.
      FrameImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      return new ItemVideoFrameAdapterListBinding((FrameLayout) rootView, ivFrame);
    }
    // Only one lookup comes before this, so id is always R.id.iv_frame when the error is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
