/*
 * Binds the OTA progress dialog layout to typed references for a ProgressBar, the RelativeLayout
 * container and four TextViews. inflate builds the tree and delegates to bind. bind requires all
 * six views, checked in field order, and only then calls the private constructor. A missing view
 * raises NullPointerException carrying that view's resource name.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutDialogDeviceOtaProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialogDeviceOtaProgress;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass.
   * Whether the container is an ancestor of the ProgressBar and text views is not checked here.
   */
  @NonNull
  public final RelativeLayout dialogDeviceOtaProgressContainer;

  @NonNull
  public final TextView dialogDeviceOtaProgressRemain;

  @NonNull
  public final TextView dialogDeviceOtaProgressResult;

  @NonNull
  public final TextView dialogDeviceOtaProgressTips;

  /**
   * head is matched to R.id.head, a short id shared by name only with whatever the layout
   * declares.
   */
  @NonNull
  public final TextView head;

  private LayoutDialogDeviceOtaProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogDeviceOtaProgress,
      @NonNull RelativeLayout dialogDeviceOtaProgressContainer,
      @NonNull TextView dialogDeviceOtaProgressRemain,
      @NonNull TextView dialogDeviceOtaProgressResult,
      @NonNull TextView dialogDeviceOtaProgressTips, @NonNull TextView head) {
    this.rootView = rootView;
    this.dialogDeviceOtaProgress = dialogDeviceOtaProgress;
    this.dialogDeviceOtaProgressContainer = dialogDeviceOtaProgressContainer;
    this.dialogDeviceOtaProgressRemain = dialogDeviceOtaProgressRemain;
    this.dialogDeviceOtaProgressResult = dialogDeviceOtaProgressResult;
    this.dialogDeviceOtaProgressTips = dialogDeviceOtaProgressTips;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeviceOtaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeviceOtaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout parameters; attaching is separate, and it needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_dialog_device_ota_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeviceOtaProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The six lookups run in field order and break at the first null, with id still naming that
    // view. For example, if dialog_device_ota_progress_remain is missing, the result, tips and
    // head views are not searched for.
    missingId: {
      id = R.id.dialog_device_ota_progress;
      ProgressBar dialogDeviceOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaProgress == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_progress_container;
      RelativeLayout dialogDeviceOtaProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaProgressContainer == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_progress_remain;
      TextView dialogDeviceOtaProgressRemain = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaProgressRemain == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_progress_result;
      TextView dialogDeviceOtaProgressResult = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaProgressResult == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_progress_tips;
      TextView dialogDeviceOtaProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaProgressTips == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // Reached only when all six views were found. The layout root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new LayoutDialogDeviceOtaProgressBinding((LinearLayout) rootView,
          dialogDeviceOtaProgress, dialogDeviceOtaProgressContainer, dialogDeviceOtaProgressRemain,
          dialogDeviceOtaProgressResult, dialogDeviceOtaProgressTips, head);
    }
    // The resource name comes in package:type/entry form, so the text ends in a part such as
    // ":id/head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
