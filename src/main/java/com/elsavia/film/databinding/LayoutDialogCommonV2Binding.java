/*
 * Binds the V2 common dialog layout to four TextViews for cancel, confirm, tips and title. The
 * inflate overloads create the tree and pass it to bind. bind accepts it only if all four views
 * are present, so each field of a returned binding is non-null.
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

public final class LayoutDialogCommonV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommonCancel;

  @NonNull
  public final TextView tvCommonConfirm;

  @NonNull
  public final TextView tvCommonTips;

  @NonNull
  public final TextView tvCommonTitle;

  private LayoutDialogCommonV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommonCancel, @NonNull TextView tvCommonConfirm,
      @NonNull TextView tvCommonTips, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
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
  public static LayoutDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching is done afterwards, and requesting it
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_common_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view, leaving id on that view for the message. If
    // tv_common_tips is absent, tv_common_title is never searched for.
    missingId: {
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

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayoutDialogCommonV2Binding((LinearLayout) rootView, tvCommonCancel,
          tvCommonConfirm, tvCommonTips, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's package:type/entry name, such as one ending in
    // ":id/tv_common_tips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
