/*
 * Wraps the dialog_enterprise_enperience_failure layout: a LinearLayout root holding a close icon
 * and a retry TextView. Both inflate forms build the tree and pass its root to bind. bind requires
 * iv_close and then tv_retry, and throws for the first one that is absent. The binding only
 * exposes views; what a click does is set by the caller.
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

public final class DialogEnterpriseEnperienceFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRetry;

  private DialogEnterpriseEnperienceFailureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseEnperienceFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; add getRoot() to a dialog or container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseEnperienceFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params even though it is not attached here.
    View root = inflater.inflate(R.layout.dialog_enterprise_enperience_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseEnperienceFailureBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, close then retry. If both are missing, the error names iv_close because it is
    // checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field is ever null.
      return new DialogEnterpriseEnperienceFailureBinding((LinearLayout) rootView, ivClose,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root view's own Resources, so the id must belong to this
    // package's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
