/*
 * Gives typed access to a list row layout with a RelativeLayout root holding a CheckBox, a
 * TextView and a plain View named view_rec_split_line. The inflate methods create the row from
 * list_recognize_item and pass its root to bind, which finds the three children by id and builds
 * the binding. A caller can also call bind directly on an existing row view to get its children
 * again. The binding exists only once all three lookups have succeeded.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ListRecognizeItemBinding implements ViewBinding {
  /**
   * Root of the row, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox lanCbSelect;

  @NonNull
  public final TextView lanIvTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewRecSplitLine;

  private ListRecognizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox lanCbSelect, @NonNull TextView lanIvTitle,
      @NonNull View viewRecSplitLine) {
    this.rootView = rootView;
    this.lanCbSelect = lanCbSelect;
    this.lanIvTitle = lanIvTitle;
    this.viewRecSplitLine = viewRecSplitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent layout params.
   */
  @NonNull
  public static ListRecognizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params, which suits cases where other
   * code adds the row later; true with a null parent throws at addView.
   */
  @NonNull
  public static ListRecognizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself, which bind needs.
    View root = inflater.inflate(R.layout.list_recognize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with these three ids under it, not only one built by inflate.
   */
  @NonNull
  public static ListRecognizeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lan_cb_select;
      CheckBox lanCbSelect = ViewBindings.findChildViewById(rootView, id);
      if (lanCbSelect == null) {
        break missingId;
      }

      id = R.id.lan_iv_title;
      TextView lanIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lanIvTitle == null) {
        break missingId;
      }

      id = R.id.view_rec_split_line;
      View viewRecSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecSplitLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new ListRecognizeItemBinding((RelativeLayout) rootView, lanCbSelect, lanIvTitle,
          viewRecSplitLine);
    }
    // id holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
