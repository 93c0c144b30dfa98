/*
 * Gives typed access to a list row layout with a LinearLayout root holding a CheckBox, an
 * ImageView, two TextViews and a plain View separator. The inflate methods build the row from
 * list_translate_item and pass its root to bind. bind finds the five children by id in field order
 * and hands them to the private constructor. It uses some of the same id constants as
 * ListRecognizeItemBinding (lan_cb_select, view_rec_split_line), because R ids are shared across
 * layouts, but each binding only searches the tree it is given.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ListTranslateItemBinding implements ViewBinding {
  /**
   * The row's top view, cast to LinearLayout in bind and returned typed by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lanCbSelect;

  @NonNull
  public final ImageView lanIvNav;

  @NonNull
  public final TextView lanTvTitleRecognize;

  @NonNull
  public final TextView tvTranslateName;

  /**
   * Declared as View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View viewRecSplitLine;

  /**
   * Reached only from bind, so all five arguments are non-null.
   */
  private ListTranslateItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox lanCbSelect, @NonNull ImageView lanIvNav,
      @NonNull TextView lanTvTitleRecognize, @NonNull TextView tvTranslateName,
      @NonNull View viewRecSplitLine) {
    this.rootView = rootView;
    this.lanCbSelect = lanCbSelect;
    this.lanIvNav = lanIvNav;
    this.lanTvTitleRecognize = lanTvTitleRecognize;
    this.tvTranslateName = tvTranslateName;
    this.viewRecSplitLine = viewRecSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A detached row without parent layout params; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ListTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is fine only with attachToParent false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ListTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row root, not parent, and its
    // layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.list_translate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. For example, a row without lan_iv_nav is reported by that id,
   * and lan_tv_title_recognize and the later ids are never searched.
   */
  @NonNull
  public static ListTranslateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lan_cb_select;
      CheckBox lanCbSelect = ViewBindings.findChildViewById(rootView, id);
      if (lanCbSelect == null) {
        break missingId;
      }

      id = R.id.lan_iv_nav;
      ImageView lanIvNav = ViewBindings.findChildViewById(rootView, id);
      if (lanIvNav == null) {
        break missingId;
      }

      id = R.id.lan_tv_title_recognize;
      TextView lanTvTitleRecognize = ViewBindings.findChildViewById(rootView, id);
      if (lanTvTitleRecognize == null) {
        break missingId;
      }

      id = R.id.tv_translate_name;
      TextView tvTranslateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateName == null) {
        break missingId;
      }

      id = R.id.view_rec_split_line;
      View viewRecSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecSplitLine == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another type throws ClassCastException here.
      return new ListTranslateItemBinding((LinearLayout) rootView, lanCbSelect, lanIvNav,
          lanTvTitleRecognize, tvTranslateName, viewRecSplitLine);
    }
    // Only reached via break, with id still set to the failed lookup, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
