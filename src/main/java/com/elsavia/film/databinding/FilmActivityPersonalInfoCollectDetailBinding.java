/*
 * Wraps the film_activity_personal_info_collect_detail layout so callers get its LinearLayout
 * root, a RecyclerView and a NormalTitleView as typed fields. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. bind either finds both required children
 * and builds the object, or throws NullPointerException naming the first absent id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.child.NormalTitleView;

public final class FilmActivityPersonalInfoCollectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NormalTitleView titleView;

  private FilmActivityPersonalInfoCollectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NormalTitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because, with attach true, it would return parent instead
    // of the layout's own root, and bind needs that root. parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.film_activity_personal_info_collect_detail, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      NormalTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, and any other type throws
      // ClassCastException here after both children were found.
      return new FilmActivityPersonalInfoCollectDetailBinding((LinearLayout) rootView, recyclerView,
          titleView);
    }
    // id still holds the lookup that failed; for example, it is R.id.title_view when only the
    // RecyclerView was found. getResourceName turns it into the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
