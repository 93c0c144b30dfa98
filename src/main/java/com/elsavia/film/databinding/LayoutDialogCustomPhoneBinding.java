/*
 * Binds the custom phone dialog layout to three TextViews for cancel, confirm and tips; this
 * layout has no title view. inflate creates the tree and delegates to bind. bind checks all three
 * views before building the binding, so each field of a returned binding is non-null.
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

public final class LayoutDialogCustomPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommonCancel;

  @NonNull
  public final TextView tvCommonConfirm;

  @NonNull
  public final TextView tvCommonTips;

  private LayoutDialogCustomPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommonCancel, @NonNull TextView tvCommonConfirm,
      @NonNull TextView tvCommonTips) {
    this.rootView = rootView;
    this.tvCommonCancel = tvCommonCancel;
    this.tvCommonConfirm = tvCommonConfirm;
    this.tvCommonTips = tvCommonTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCustomPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCustomPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given supplies layout parameters only; the root is added separately below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_custom_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCustomPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The three lookups run in order and the first null exits with id still naming it. If
    // tv_common_confirm is missing, tv_common_tips is not looked up.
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

      // Reached only once all three views exist; the cast requires the root to be a LinearLayout.
      return new LayoutDialogCustomPhoneBinding((LinearLayout) rootView, tvCommonCancel,
          tvCommonConfirm, tvCommonTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
