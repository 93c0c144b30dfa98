/*
 * Binds the views of the record video parameter dialog layout to typed fields: a triangle image,
 * the size and frame rate containers, eleven radio buttons and the three radio groups that hold
 * them. Both inflate overloads end in bind, and a root that is already inflated can be passed to
 * bind directly. bind looks up each required child by id in a fixed order, then either builds the
 * binding from all of them or throws for the first one it cannot find. An instance holds only the
 * view references it was built with.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRecordVideoParameterSettingChooseBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llFrameRateParent;

  @NonNull
  public final LinearLayout llSizeParent;

  @NonNull
  public final RadioButton rb1080;

  @NonNull
  public final RadioButton rb16To9;

  @NonNull
  public final RadioButton rb1To1;

  @NonNull
  public final RadioButton rb25fps;

  @NonNull
  public final RadioButton rb30fps;

  @NonNull
  public final RadioButton rb3To4;

  @NonNull
  public final RadioButton rb480;

  @NonNull
  public final RadioButton rb4To3;

  @NonNull
  public final RadioButton rb540;

  @NonNull
  public final RadioButton rb720;

  @NonNull
  public final RadioButton rb9To16;

  @NonNull
  public final RadioGroup rgFrameRate;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final RadioGroup rgSize;

  /**
   * Private so that instances come only from bind, which passes an argument only after finding
   * that view non-null.
   */
  private DialogRecordVideoParameterSettingChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout llFrameRateParent,
      @NonNull LinearLayout llSizeParent, @NonNull RadioButton rb1080,
      @NonNull RadioButton rb16To9, @NonNull RadioButton rb1To1, @NonNull RadioButton rb25fps,
      @NonNull RadioButton rb30fps, @NonNull RadioButton rb3To4, @NonNull RadioButton rb480,
      @NonNull RadioButton rb4To3, @NonNull RadioButton rb540, @NonNull RadioButton rb720,
      @NonNull RadioButton rb9To16, @NonNull RadioGroup rgFrameRate,
      @NonNull RadioGroup rgResolution, @NonNull RadioGroup rgSize) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.llFrameRateParent = llFrameRateParent;
    this.llSizeParent = llSizeParent;
    this.rb1080 = rb1080;
    this.rb16To9 = rb16To9;
    this.rb1To1 = rb1To1;
    this.rb25fps = rb25fps;
    this.rb30fps = rb30fps;
    this.rb3To4 = rb3To4;
    this.rb480 = rb480;
    this.rb4To3 = rb4To3;
    this.rb540 = rb540;
    this.rb720 = rb720;
    this.rb9To16 = rb9To16;
    this.rgFrameRate = rgFrameRate;
    this.rgResolution = rgResolution;
    this.rgSize = rgSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was given to bind, for callers to place in a dialog or
    // container.
    return rootView;
  }

  @NonNull
  public static DialogRecordVideoParameterSettingChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordVideoParameterSettingChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; attaching is left to the next step
    // so that the inflated layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_record_video_parameter_setting_choose, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordVideoParameterSettingChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path below.
    missingId: {
      id = R.id.iv_triangle;
      // The search covers the descendants of rootView, and a null result means that id is absent
      // from this hierarchy. If several views are missing, only the first one in this order is
      // reported.
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_frame_rate_parent;
      LinearLayout llFrameRateParent = ViewBindings.findChildViewById(rootView, id);
      if (llFrameRateParent == null) {
        break missingId;
      }

      id = R.id.ll_size_parent;
      LinearLayout llSizeParent = ViewBindings.findChildViewById(rootView, id);
      if (llSizeParent == null) {
        break missingId;
      }

      id = R.id.rb_1080;
      RadioButton rb1080 = ViewBindings.findChildViewById(rootView, id);
      if (rb1080 == null) {
        break missingId;
      }

      id = 2131362797;
      RadioButton rb16To9 = ViewBindings.findChildViewById(rootView, id);
      if (rb16To9 == null) {
        break missingId;
      }

      id = 2131362798;
      RadioButton rb1To1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1To1 == null) {
        break missingId;
      }

      id = R.id.rb_25fps;
      RadioButton rb25fps = ViewBindings.findChildViewById(rootView, id);
      if (rb25fps == null) {
        break missingId;
      }

      id = R.id.rb_30fps;
      RadioButton rb30fps = ViewBindings.findChildViewById(rootView, id);
      if (rb30fps == null) {
        break missingId;
      }

      id = 2131362802;
      RadioButton rb3To4 = ViewBindings.findChildViewById(rootView, id);
      if (rb3To4 == null) {
        break missingId;
      }

      id = R.id.rb_480;
      RadioButton rb480 = ViewBindings.findChildViewById(rootView, id);
      if (rb480 == null) {
        break missingId;
      }

      id = 2131362804;
      RadioButton rb4To3 = ViewBindings.findChildViewById(rootView, id);
      if (rb4To3 == null) {
        break missingId;
      }

      id = R.id.rb_540;
      RadioButton rb540 = ViewBindings.findChildViewById(rootView, id);
      if (rb540 == null) {
        break missingId;
      }

      id = R.id.rb_720;
      RadioButton rb720 = ViewBindings.findChildViewById(rootView, id);
      if (rb720 == null) {
        break missingId;
      }

      id = 2131362809;
      RadioButton rb9To16 = ViewBindings.findChildViewById(rootView, id);
      if (rb9To16 == null) {
        break missingId;
      }

      id = R.id.rg_frame_rate;
      RadioGroup rgFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (rgFrameRate == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.rg_size;
      RadioGroup rgSize = ViewBindings.findChildViewById(rootView, id);
      if (rgSize == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogRecordVideoParameterSettingChooseBinding((LinearLayout) rootView, ivTriangle,
          llFrameRateParent, llSizeParent, rb1080, rb16To9, rb1To1, rb25fps, rb30fps, rb3To4, rb480,
          rb4To3, rb540, rb720, rb9To16, rgFrameRate, rgResolution, rgSize);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads get this NullPointerException when the layout
    // lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
