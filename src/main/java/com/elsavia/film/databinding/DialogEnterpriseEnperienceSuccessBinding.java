/*
 * Wraps a success dialog layout with a LinearLayout root, a close icon and a confirm TextView. The
 * layout is given by a numeric resource id rather than an R.layout name. bind finds iv_close, then
 * tv_ensure, and throws naming the first one missing. Both inflate overloads end in the same bind.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class DialogEnterpriseEnperienceSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEnsure;

  private DialogEnterpriseEnperienceSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseEnperienceSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseEnperienceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the literal layout resource id. Whatever layout it refers to must contain iv_close and
    // tv_ensure, or bind below throws.
    View root = inflater.inflate(2131558492, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseEnperienceSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being looked up, so leaving the block early tells the error path which
    // view failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The cast fails if the inflated root is not a LinearLayout.
      return new DialogEnterpriseEnperienceSuccessBinding((LinearLayout) rootView, ivClose,
          tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
