/*
 * Binds the OTA note dialog layout to typed references for a cancel ImageView and two TextViews
 * for contents and title. inflate creates the tree and passes it to bind. bind confirms all three
 * views exist before building the binding, and otherwise throws, naming the first one absent.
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

public final class LayoutDialogDeviceOtaNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the layout must declare this id on an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView dialogDeviceOtaNoteCancel;

  @NonNull
  public final TextView dialogDeviceOtaNoteContents;

  @NonNull
  public final TextView dialogDeviceOtaNoteTitle;

  private LayoutDialogDeviceOtaNoteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogDeviceOtaNoteCancel, @NonNull TextView dialogDeviceOtaNoteContents,
      @NonNull TextView dialogDeviceOtaNoteTitle) {
    this.rootView = rootView;
    this.dialogDeviceOtaNoteCancel = dialogDeviceOtaNoteCancel;
    this.dialogDeviceOtaNoteContents = dialogDeviceOtaNoteContents;
    this.dialogDeviceOtaNoteTitle = dialogDeviceOtaNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeviceOtaNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeviceOtaNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below, and asking for it with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_device_ota_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeviceOtaNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups go cancel, contents, then title, stopping at the first null with id left on that
    // view. If contents is absent, title is not checked.
    missingId: {
      id = R.id.dialog_device_ota_note_cancel;
      ImageView dialogDeviceOtaNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaNoteCancel == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_note_contents;
      TextView dialogDeviceOtaNoteContents = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaNoteContents == null) {
        break missingId;
      }

      id = R.id.dialog_device_ota_note_title;
      TextView dialogDeviceOtaNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceOtaNoteTitle == null) {
        break missingId;
      }

      // All three lookups have succeeded here. The cast needs the layout root to be a
      // LinearLayout.
      return new LayoutDialogDeviceOtaNoteBinding((LinearLayout) rootView, dialogDeviceOtaNoteCancel,
          dialogDeviceOtaNoteContents, dialogDeviceOtaNoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the missing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
