/*
 * Binds the activity_dialog_hardware_equity_grant layout, whose FrameLayout root holds a button, a
 * close image, a description, a container and two title/tip pairs. inflate creates the tree and
 * bind resolves all eight views by id, in field order. It stops at the first one it cannot find
 * and throws with that view's resource name. Otherwise it stores them in public final fields for
 * callers.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityDialogHardwareEquityGrantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout rights2Layout;

  @NonNull
  public final TextView rightsTitle1;

  @NonNull
  public final TextView rightsTitle1Tips;

  @NonNull
  public final TextView rightsTitle2;

  @NonNull
  public final TextView rightsTitle2Tips;

  /**
   * Private, and fed only by bind, which guarantees each argument is non-null.
   */
  private ActivityDialogHardwareEquityGrantBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnKnow, @NonNull TextView desText, @NonNull ImageView ivClose,
      @NonNull LinearLayout rights2Layout, @NonNull TextView rightsTitle1,
      @NonNull TextView rightsTitle1Tips, @NonNull TextView rightsTitle2,
      @NonNull TextView rightsTitle2Tips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.desText = desText;
    this.ivClose = ivClose;
    this.rights2Layout = rights2Layout;
    this.rightsTitle1 = rightsTitle1;
    this.rightsTitle1Tips = rightsTitle1Tips;
    this.rightsTitle2 = rightsTitle2;
    this.rightsTitle2Tips = rightsTitle2Tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogHardwareEquityGrantBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogHardwareEquityGrantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that attaching can be done explicitly below. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_dialog_hardware_equity_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogHardwareEquityGrantBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.des_text;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rights2_layout only has to exist. findChildViewById searches the whole tree under the
      // root, so bind does not check that rights_title_2 or its tip sit inside this container.
      id = R.id.rights2_layout;
      LinearLayout rights2Layout = ViewBindings.findChildViewById(rootView, id);
      if (rights2Layout == null) {
        break missingId;
      }

      id = R.id.rights_title_1;
      TextView rightsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitle1 == null) {
        break missingId;
      }

      id = R.id.rights_title_1_tips;
      TextView rightsTitle1Tips = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitle1Tips == null) {
        break missingId;
      }

      id = R.id.rights_title_2;
      TextView rightsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitle2 == null) {
        break missingId;
      }

      id = R.id.rights_title_2_tips;
      TextView rightsTitle2Tips = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitle2Tips == null) {
        break missingId;
      }

      // The root view is cast to FrameLayout; any other root type throws ClassCastException.
      return new ActivityDialogHardwareEquityGrantBinding((FrameLayout) rootView, btnKnow, desText,
          ivClose, rights2Layout, rightsTitle1, rightsTitle1Tips, rightsTitle2, rightsTitle2Tips);
    }
    // id holds the id that failed. If only rights_title_1_tips is absent, the first five lookups
    // succeed, the sixth breaks out, and the message names rights_title_1_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
