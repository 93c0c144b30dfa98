/*
 * Gives typed references to three TextViews of the dialog_film_more_function layout under a
 * LinearLayout root. inflate creates the view tree, adds it to a parent only when asked, and hands
 * the root to bind, which finds each view by id and either builds an instance or throws, naming
 * the first missing id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 更多功能弹窗
 */
public final class DialogFilmMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final TextView tvManualSubtitles;

  /**
   * Only bind calls this, after it has found all three views, so no field is ever null.
   */
  private DialogFilmMoreFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContactCustomerService, @NonNull TextView tvManualSubtitles) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvManualSubtitles = tvManualSubtitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilmMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is attached to no parent and has no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false even when attachToParent is true, so the view is added
    // once, below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_film_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilmMoreFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContactCustomerService;
      TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tvManualSubtitles;
      TextView tvManualSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSubtitles == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // type, even with all three views present.
      return new DialogFilmMoreFunctionBinding((LinearLayout) rootView, tvCancel,
          tvContactCustomerService, tvManualSubtitles);
    }
    // When tvCancel is missing, id still equals R.id.tvCancel here, so the message names tvCancel
    // and the other two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
