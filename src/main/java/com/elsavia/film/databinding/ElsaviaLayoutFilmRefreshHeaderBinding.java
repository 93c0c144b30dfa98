/*
 * Binds the refresh header layout, a RelativeLayout holding two Lottie animation views, to typed
 * fields. Callers either use an inflate overload, which ends in bind, or pass an already inflated
 * root straight to bind. bind looks up each required child by ID and throws if one is absent, so
 * every field of a returned instance is non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.R;

public final class ElsaviaLayoutFilmRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView viewRefreshing;

  @NonNull
  public final LottieAnimationView viewStart;

  private ElsaviaLayoutFilmRefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView viewRefreshing, @NonNull LottieAnimationView viewStart) {
    this.rootView = rootView;
    this.viewRefreshing = viewRefreshing;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElsaviaLayoutFilmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElsaviaLayoutFilmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach so the binding decides attachment itself, while the
    // parent is still used to build layout params; with attachToParent true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.elsavia_layout_film_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElsaviaLayoutFilmRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one error path; id holds the last ID tried,
    // so the message names the first missing child, e.g. view_start when view_refreshing was found
    // but view_start was not.
    missingId: {
      id = R.id.view_refreshing;
      LottieAnimationView viewRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshing == null) {
        break missingId;
      }

      id = R.id.view_start;
      LottieAnimationView viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      return new ElsaviaLayoutFilmRefreshHeaderBinding((RelativeLayout) rootView, viewRefreshing,
          viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
