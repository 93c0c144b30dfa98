/*
 * Binds the V1 beauty dialog layout to typed references for a SeekBar, four SensorButtons, two
 * reset views and a triangle ImageView. inflate builds the tree and delegates to bind. bind looks
 * up all eight views in a fixed order and builds the binding only when every one is present.
 * Otherwise it throws, naming the first view that was absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SensorButton;

public final class LayoutDialogBeautyV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar beautyAdjustProgress;

  @NonNull
  public final SensorButton beautyControlAll;

  @NonNull
  public final SensorButton beautyControlRuddy;

  @NonNull
  public final SensorButton beautyControlSkin;

  @NonNull
  public final SensorButton beautyControlWhitening;

  @NonNull
  public final ImageView beautyIvReset;

  @NonNull
  public final TextView beautyTvReset;

  @NonNull
  public final ImageView ivTriangle;

  private LayoutDialogBeautyV1Binding(@NonNull LinearLayout rootView,
      @NonNull SeekBar beautyAdjustProgress, @NonNull SensorButton beautyControlAll,
      @NonNull SensorButton beautyControlRuddy, @NonNull SensorButton beautyControlSkin,
      @NonNull SensorButton beautyControlWhitening, @NonNull ImageView beautyIvReset,
      @NonNull TextView beautyTvReset, @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.beautyAdjustProgress = beautyAdjustProgress;
    this.beautyControlAll = beautyControlAll;
    this.beautyControlRuddy = beautyControlRuddy;
    this.beautyControlSkin = beautyControlSkin;
    this.beautyControlWhitening = beautyControlWhitening;
    this.beautyIvReset = beautyIvReset;
    this.beautyTvReset = beautyTvReset;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBeautyV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters do not come from any container. It is
    // returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBeautyV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. Attaching is a separate step so
    // that bind always receives the root of the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.layout_dialog_beauty_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBeautyV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null, so later views are never checked. If
    // both beauty_control_ruddy and beauty_control_skin are absent, the message names only
    // beauty_control_ruddy.
    missingId: {
      id = R.id.beauty_adjust_progress;
      SeekBar beautyAdjustProgress = ViewBindings.findChildViewById(rootView, id);
      if (beautyAdjustProgress == null) {
        break missingId;
      }

      id = R.id.beauty_control_all;
      SensorButton beautyControlAll = ViewBindings.findChildViewById(rootView, id);
      if (beautyControlAll == null) {
        break missingId;
      }

      id = R.id.beauty_control_ruddy;
      SensorButton beautyControlRuddy = ViewBindings.findChildViewById(rootView, id);
      if (beautyControlRuddy == null) {
        break missingId;
      }

      id = R.id.beauty_control_skin;
      SensorButton beautyControlSkin = ViewBindings.findChildViewById(rootView, id);
      if (beautyControlSkin == null) {
        break missingId;
      }

      id = R.id.beauty_control_whitening;
      SensorButton beautyControlWhitening = ViewBindings.findChildViewById(rootView, id);
      if (beautyControlWhitening == null) {
        break missingId;
      }

      id = R.id.beauty_iv_reset;
      ImageView beautyIvReset = ViewBindings.findChildViewById(rootView, id);
      if (beautyIvReset == null) {
        break missingId;
      }

      id = R.id.beauty_tv_reset;
      TextView beautyTvReset = ViewBindings.findChildViewById(rootView, id);
      if (beautyTvReset == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so every argument is non-null. The cast needs
      // the layout root to be a LinearLayout.
      return new LayoutDialogBeautyV1Binding((LinearLayout) rootView, beautyAdjustProgress,
          beautyControlAll, beautyControlRuddy, beautyControlSkin, beautyControlWhitening,
          beautyIvReset, beautyTvReset, ivTriangle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in a part such as
    // ":id/beauty_iv_reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
