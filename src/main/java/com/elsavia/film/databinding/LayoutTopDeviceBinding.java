/*
 * Holds typed references to the views of layout_top_device, whose root is a LinearLayout. Either
 * inflate overload inflates the layout and hands the root to bind. bind finds each required child
 * by id and stops at the first one that is absent, throwing with that id's resource name;
 * otherwise it builds the holder through the private constructor. The root is also stored as
 * llTopControlParent, so getRoot and that field return the same view.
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
import com.elsavia.film.ui.widget.DeviceBatteryView;

public final class LayoutTopDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is stored in
   * llTopControlParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTopAnimationParent;

  @NonNull
  public final LinearLayout llTopControlParent;

  @NonNull
  public final DeviceBatteryView recordDeviceBatteryContainer;

  @NonNull
  public final LinearLayout recordDeviceConnectContainer;

  @NonNull
  public final TextView recordDeviceConnectTitle;

  private LayoutTopDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTopAnimationParent, @NonNull LinearLayout llTopControlParent,
      @NonNull DeviceBatteryView recordDeviceBatteryContainer,
      @NonNull LinearLayout recordDeviceConnectContainer,
      @NonNull TextView recordDeviceConnectTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTopAnimationParent = llTopAnimationParent;
    this.llTopControlParent = llTopControlParent;
    this.recordDeviceBatteryContainer = recordDeviceBatteryContainer;
    this.recordDeviceConnectContainer = recordDeviceConnectContainer;
    this.recordDeviceConnectTitle = recordDeviceConnectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // always happens through addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_top_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id left at
    // the lookup that failed. For example, if iv_close is found but ll_top_animation_parent is
    // not, the message names ll_top_animation_parent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_top_animation_parent;
      LinearLayout llTopAnimationParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopAnimationParent == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is taken as this view, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-view error.
      LinearLayout llTopControlParent = (LinearLayout) rootView;

      id = R.id.record_device_battery_container;
      DeviceBatteryView recordDeviceBatteryContainer = (DeviceBatteryView) ViewBindings.findChildViewById(rootView, id);
      if (recordDeviceBatteryContainer == null) {
        break missingId;
      }

      id = R.id.record_device_connect_container;
      LinearLayout recordDeviceConnectContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordDeviceConnectContainer == null) {
        break missingId;
      }

      id = R.id.record_device_connect_title;
      TextView recordDeviceConnectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordDeviceConnectTitle == null) {
        break missingId;
      }

      return new LayoutTopDeviceBinding((LinearLayout) rootView, ivClose, llTopAnimationParent,
          llTopControlParent, recordDeviceBatteryContainer, recordDeviceConnectContainer,
          recordDeviceConnectTitle);
    }
    // getResourceName yields the full package:id/entry form, and that is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
