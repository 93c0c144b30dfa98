/*
 * Gives typed access to the dialog_enterprise_customer layout: a close icon, two QR-code
 * ImageViews and a LinearLayout holding phone entries, all inside a LinearLayout root. inflate
 * builds the tree and forwards its root to bind. bind checks the four ids in the order close,
 * download QR code, WeChat QR code, phone parent, and returns a binding only when all are found. A
 * missing id ends in an exception naming that id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class DialogEnterpriseCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadQrcode;

  @NonNull
  public final ImageView ivWechatQrcode;

  /**
   * A container rather than a leaf view, so callers can add or change its children; bind only
   * checks that it exists.
   */
  @NonNull
  public final LinearLayout llPhoneParent;

  private DialogEnterpriseCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDownloadQrcode,
      @NonNull ImageView ivWechatQrcode, @NonNull LinearLayout llPhoneParent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownloadQrcode = ivDownloadQrcode;
    this.ivWechatQrcode = ivWechatQrcode;
    this.llPhoneParent = llPhoneParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself, which is what bind expects;
    // attaching to the parent is done by the next step.
    View root = inflater.inflate(R.layout.dialog_enterprise_customer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block with id pointing at the missing view. Views checked
    // earlier are discarded and no binding is built.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download_qrcode;
      ImageView ivDownloadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadQrcode == null) {
        break missingId;
      }

      id = R.id.iv_wechat_qrcode;
      ImageView ivWechatQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatQrcode == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      // The generic lookup infers LinearLayout from the variable type, so a view of another class
      // under this id throws ClassCastException.
      LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneParent == null) {
        break missingId;
      }

      // Constructor order is root, close, download QR code, WeChat QR code, phone parent, matching
      // the field declarations.
      return new DialogEnterpriseCustomerBinding((LinearLayout) rootView, ivClose, ivDownloadQrcode,
          ivWechatQrcode, llPhoneParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_wechat_qrcode is missing, the exception message ends with that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
