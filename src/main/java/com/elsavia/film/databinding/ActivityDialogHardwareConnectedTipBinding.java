/*
 * Binds the activity_dialog_hardware_connected_tip layout, whose RelativeLayout root holds a
 * BatteryView, an ImageView and a TextView. bind checks them in the order batteryView, tapeImg,
 * tvHardwareName. It returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.BatteryView;

public final class ActivityDialogHardwareConnectedTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView tapeImg;

  @NonNull
  public final TextView tvHardwareName;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private ActivityDialogHardwareConnectedTipBinding(@NonNull RelativeLayout rootView,
      @NonNull BatteryView batteryView, @NonNull ImageView tapeImg,
      @NonNull TextView tvHardwareName) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.tapeImg = tapeImg;
    this.tvHardwareName = tvHardwareName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogHardwareConnectedTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left unattached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogHardwareConnectedTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_hardware_connected_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogHardwareConnectedTipBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.tapeImg;
      ImageView tapeImg = ViewBindings.findChildViewById(rootView, id);
      if (tapeImg == null) {
        break missingId;
      }

      id = R.id.tvHardwareName;
      TextView tvHardwareName = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top view must be that type or this
      // line throws.
      return new ActivityDialogHardwareConnectedTipBinding((RelativeLayout) rootView, batteryView,
          tapeImg, tvHardwareName);
    }
    // With batteryView present but tapeImg missing, id is still the tapeImg id, so the message
    // names tapeImg and tvHardwareName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
