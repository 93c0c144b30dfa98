/*
 * Gives typed access to a layout with a RelativeLayout root that holds a CircleImageView and a
 * SquareProgressView, both custom widgets from the app's ui.widget package. Either inflate method
 * creates the view tree from progress_bar_view and passes its root to bind. bind looks up the
 * image and then the progress view by id, and builds the binding only if both are present. Callers
 * then reach both views through the final fields and the root through getRoot.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CircleImageView;
import com.elsavia.film.ui.widget.SquareProgressView;

public final class ProgressBarViewBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageView1;

  @NonNull
  public final SquareProgressView squareProgressBar1;

  private ProgressBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageView1, @NonNull SquareProgressView squareProgressBar1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.squareProgressBar1 = squareProgressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ProgressBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned root is this layout's own view; attaching, if
    // requested, happens after.
    View root = inflater.inflate(R.layout.progress_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image is looked up first, so if both views are absent the message names imageView1.
   */
  @NonNull
  public static ProgressBarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView1;
      CircleImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.square_progress_bar1;
      SquareProgressView squareProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (squareProgressBar1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both children
      // were found.
      return new ProgressBarViewBinding((RelativeLayout) rootView, imageView1, squareProgressBar1);
    }
    // id is left at the value of the lookup that failed, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
