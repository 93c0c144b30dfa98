/*
 * Binds the Mm common dialog layout to typed references for a divider View and four TextViews:
 * cancel, confirm, tips and title. inflate builds the tree and delegates to bind. bind requires
 * all five views and throws, naming the first one missing. Only bind calls the private
 * constructor, so every field of a binding is non-null.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutDialogCommonMmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget whose id is line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCommonCancel;

  @NonNull
  public final TextView tvCommonConfirm;

  @NonNull
  public final TextView tvCommonTips;

  @NonNull
  public final TextView tvCommonTitle;

  private LayoutDialogCommonMmBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvCommonCancel, @NonNull TextView tvCommonConfirm,
      @NonNull TextView tvCommonTips, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvCommonCancel = tvCommonCancel;
    this.tvCommonConfirm = tvCommonConfirm;
    this.tvCommonTips = tvCommonTips;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonMmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonMmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout parameters only; adding the view is done below, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_common_mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonMmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null leaves the block. For example, if line is
    // found but tv_common_cancel is not, id is R.id.tv_common_cancel and the remaining three are
    // skipped.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_common_cancel;
      TextView tvCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_confirm;
      TextView tvCommonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_common_tips;
      TextView tvCommonTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTips == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast requires the layout's root to
      // be a LinearLayout.
      return new LayoutDialogCommonMmBinding((LinearLayout) rootView, line, tvCommonCancel,
          tvCommonConfirm, tvCommonTips, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
