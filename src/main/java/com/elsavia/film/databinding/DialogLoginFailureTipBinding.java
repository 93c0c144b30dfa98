/*
 * Gives typed access to the close icon and confirm text of the dialog_login_failure_tip layout
 * under a LinearLayout root. It implements the androidx ViewBinding interface and supplies its
 * getRoot. inflate builds the tree, and bind checks each child before calling the private
 * constructor.
 */
package com.elsavia.film.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

public final class DialogLoginFailureTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEnsure;

  private DialogLoginFailureTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvEnsure) {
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
  public static DialogLoginFailureTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginFailureTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout root rather than parent. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_failure_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginFailureTipBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is looked up before tv_ensure, so when both are absent only iv_close is named in
    // the error.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = (TextView) rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogLoginFailureTipBinding((LinearLayout) rootView, ivClose, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
