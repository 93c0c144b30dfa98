/*
 * Binds the error view layout, a RelativeLayout root with a close image and an error text, to
 * typed fields. inflate builds the tree and passes it to bind, which looks up both children in
 * order and throws if either is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.ztapp.unified.R;

public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView errorContent;

  /**
   * Only bind calls this, and only once both children have been found.
   */
  private LayoutErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull TextView errorContent) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.errorContent = errorContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added by hand below, so the returned root is the layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close image is checked first, so a layout missing both views reports close_img.
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after both lookups have passed.
      return new LayoutErrorViewBinding((RelativeLayout) rootView, closeImg, errorContent);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
