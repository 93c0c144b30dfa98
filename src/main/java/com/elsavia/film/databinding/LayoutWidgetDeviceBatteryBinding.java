/*
 * Gives typed access to the views of the device battery widget layout, whose root is a
 * LinearLayout. The layout holds rx, tx1 and tx2 groups, each with a RelativeLayout container, a
 * ProgressBar and a charging ImageView, and the tx1 group has one more ImageView. Callers either
 * inflate the layout resource through one of the two inflate methods or pass an existing view tree
 * to bind. Both paths end in bind, which looks up every required child by id and only then calls
 * the private constructor, so no instance exists unless all ten views were found. The fields are
 * final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutWidgetDeviceBatteryBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to LinearLayout, and getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deviceBatteryRxContainer;

  @NonNull
  public final ProgressBar deviceBatteryRxProgress;

  @NonNull
  public final RelativeLayout deviceBatteryTx1Container;

  @NonNull
  public final ImageView deviceBatteryTx1Img;

  @NonNull
  public final ProgressBar deviceBatteryTx1Progress;

  @NonNull
  public final RelativeLayout deviceBatteryTx2Container;

  @NonNull
  public final ProgressBar deviceBatteryTx2Progress;

  @NonNull
  public final ImageView rxChargingImg;

  @NonNull
  public final ImageView tx1ChargingImg;

  @NonNull
  public final ImageView tx2ChargingImg;

  /**
   * Private, so bind is the only place instances come from; it just stores the views it is given
   * and checks nothing itself.
   */
  private LayoutWidgetDeviceBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deviceBatteryRxContainer, @NonNull ProgressBar deviceBatteryRxProgress,
      @NonNull RelativeLayout deviceBatteryTx1Container, @NonNull ImageView deviceBatteryTx1Img,
      @NonNull ProgressBar deviceBatteryTx1Progress,
      @NonNull RelativeLayout deviceBatteryTx2Container,
      @NonNull ProgressBar deviceBatteryTx2Progress, @NonNull ImageView rxChargingImg,
      @NonNull ImageView tx1ChargingImg, @NonNull ImageView tx2ChargingImg) {
    this.rootView = rootView;
    this.deviceBatteryRxContainer = deviceBatteryRxContainer;
    this.deviceBatteryRxProgress = deviceBatteryRxProgress;
    this.deviceBatteryTx1Container = deviceBatteryTx1Container;
    this.deviceBatteryTx1Img = deviceBatteryTx1Img;
    this.deviceBatteryTx1Progress = deviceBatteryTx1Progress;
    this.deviceBatteryTx2Container = deviceBatteryTx2Container;
    this.deviceBatteryTx2Progress = deviceBatteryTx2Progress;
    this.rxChargingImg = rxChargingImg;
    this.tx1ChargingImg = tx1ChargingImg;
    this.tx2ChargingImg = tx2ChargingImg;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no layout params from a container; the caller
   * must add getRoot() somewhere itself.
   */
  @NonNull
  public static LayoutWidgetDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only while attachToParent is false; with true and a null parent, the
   * addView call below throws a NullPointerException.
   */
  @NonNull
  public static LayoutWidgetDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout's own root instead of parent, which keeps bind working on that root.
    View root = inflater.inflate(R.layout.layout_widget_device_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. Lookups run in field order and stop at the
   * first miss, so if both device_battery_rx_progress and tx2_charging_img were absent, only the
   * first is named and the rest are never searched.
   */
  @NonNull
  public static LayoutWidgetDeviceBatteryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.device_battery_rx_container;
      RelativeLayout deviceBatteryRxContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryRxContainer == null) {
        break missingId;
      }

      id = R.id.device_battery_rx_progress;
      ProgressBar deviceBatteryRxProgress = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryRxProgress == null) {
        break missingId;
      }

      id = R.id.device_battery_tx1_container;
      RelativeLayout deviceBatteryTx1Container = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryTx1Container == null) {
        break missingId;
      }

      id = R.id.device_battery_tx1_img;
      ImageView deviceBatteryTx1Img = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryTx1Img == null) {
        break missingId;
      }

      id = R.id.device_battery_tx1_progress;
      ProgressBar deviceBatteryTx1Progress = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryTx1Progress == null) {
        break missingId;
      }

      id = R.id.device_battery_tx2_container;
      RelativeLayout deviceBatteryTx2Container = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryTx2Container == null) {
        break missingId;
      }

      id = R.id.device_battery_tx2_progress;
      ProgressBar deviceBatteryTx2Progress = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryTx2Progress == null) {
        break missingId;
      }

      id = R.id.rx_charging_img;
      ImageView rxChargingImg = ViewBindings.findChildViewById(rootView, id);
      if (rxChargingImg == null) {
        break missingId;
      }

      id = R.id.tx1_charging_img;
      ImageView tx1ChargingImg = ViewBindings.findChildViewById(rootView, id);
      if (tx1ChargingImg == null) {
        break missingId;
      }

      id = R.id.tx2_charging_img;
      ImageView tx2ChargingImg = ViewBindings.findChildViewById(rootView, id);
      if (tx2ChargingImg == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type throws ClassCastException
      // here, even though every lookup succeeded.
      return new LayoutWidgetDeviceBatteryBinding((LinearLayout) rootView, deviceBatteryRxContainer,
          deviceBatteryRxProgress, deviceBatteryTx1Container, deviceBatteryTx1Img,
          deviceBatteryTx1Progress, deviceBatteryTx2Container, deviceBatteryTx2Progress,
          rxChargingImg, tx1ChargingImg, tx2ChargingImg);
    }
    // Reached only through a break, so id still holds the id whose view was null; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
