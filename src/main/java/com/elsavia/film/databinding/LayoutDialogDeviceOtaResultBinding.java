/*
 * Binds the OTA result dialog layout to typed references for three ImageViews and four TextViews,
 * including the Ble reconnect text. inflate creates the tree and passes it to bind. bind checks
 * all seven views in field order and builds the binding only when none is missing. Because the
 * constructor is private and used only there, each field of a returned binding is non-null.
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

public final class LayoutDialogDeviceOtaResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.dialog_device_ble_reconnect and typed as TextView, so that id must sit on a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView dialogDeviceBleReconnect;

  @NonNull
  public final ImageView dialogDeviceOtaIndicateImg;

  /**
   * The cancel control is an ImageView, while the confirm control below is a TextView.
   */
  @NonNull
  public final ImageView dialogDeviceOtaResultCancel;

  @NonNull
  public final TextView dialogDeviceOtaResultConfirm;

  @NonNull
  public final ImageView dialogDeviceOtaResultImg;

  @NonNull
  public final TextView dialogDeviceOtaResultTips;

  /**
   * Second tips TextView, bound to R.id.dialog_device_ota_result_tips2 independently of the first
   * one.
   */
  @NonNull
  public final TextView dialogDeviceOtaResultTips2;

  private LayoutDialogDeviceOtaResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDeviceBleReconnect,
      @NonNull ImageView dialogDeviceOtaIndicateImg, @NonNull ImageView dialogDeviceOtaResultCancel,
      @NonNull TextView dialogDeviceOtaResultConfirm, @NonNull ImageView dialogDeviceOtaResultImg,
      @NonNull TextView dialogDeviceOtaResultTips, @NonNull TextView dialogDeviceOtaResultTips2) {
    this.rootView = rootView;
    this.dialogDeviceBleReconnect = dialogDeviceBleReconnect;
    this.dialogDeviceOtaIndicateImg = dialogDeviceOtaIndicateImg;
    this.dialogDeviceOtaResultCancel = dialogDeviceOtaResultCancel;
    this.dialogDeviceOtaResultConfirm = dialogDeviceOtaResultConfirm;
    this.dialogDeviceOtaResultImg = dialogDeviceOtaResultImg;
    this.dialogDeviceOtaResultTips = dialogDeviceOtaResultTips;
    this.dialogDeviceOtaResultTips2 = dialogDeviceOtaResultTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeviceOtaResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeviceOtaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is added afterwards, and only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_device_ota_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeviceOtaResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The seven lookups stop at the first null, leaving id on that view. If both
    // dialog_device_ota_result_img and dialog_device_ota_result_tips2 are absent, the message
    // names only the image.
    missingId: {
      id = R.id.dialog_device_ble_reconnect;
      TextView dialogDeviceBleReconnect = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceBleReconnect == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_indicate_img;
      ImageView dialogDeviceOtaIndicateImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaIndicateImg == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_result_cancel;
      ImageView dialogDeviceOtaResultCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaResultCancel == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_result_confirm;
      TextView dialogDeviceOtaResultConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaResultConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_result_img;
      ImageView dialogDeviceOtaResultImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaResultImg == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_result_tips;
      TextView dialogDeviceOtaResultTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaResultTips == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_result_tips2;
      TextView dialogDeviceOtaResultTips2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaResultTips2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new LayoutDialogDeviceOtaResultBinding((LinearLayout) rootView,
          dialogDeviceBleReconnect, dialogDeviceOtaIndicateImg, dialogDeviceOtaResultCancel,
          dialogDeviceOtaResultConfirm, dialogDeviceOtaResultImg, dialogDeviceOtaResultTips,
          dialogDeviceOtaResultTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
