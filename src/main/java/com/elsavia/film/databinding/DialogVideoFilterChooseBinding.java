/*
 * Binds the video filter choice dialog layout to its triangle ImageView and a RecyclerView, plus
 * its LinearLayout root. The inflate overloads inflate the layout and pass the root to bind; a
 * root that is already inflated can go to bind directly. bind needs both children and throws,
 * naming the missing id, when either is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoFilterChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind once both views are found.
   */
  private DialogVideoFilterChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoFilterChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view that the caller must place in a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoFilterChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_video_filter_choose, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoFilterChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Either lookup failing jumps past the constructor with id naming the view that was missing.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new DialogVideoFilterChooseBinding((LinearLayout) rootView, ivTriangle, recyclerView);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
