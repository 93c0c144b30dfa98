/*
 * Holds typed references to the views of the video export parameter dialog: a LinearLayout root,
 * one image, two radio groups and nine radio buttons. Callers either inflate the layout or pass an
 * existing root to bind. bind looks up every required child by id and fails fast on the first one
 * that is absent. An instance exists only after all twelve lookups succeed, and every field is
 * final, so the references never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class DialogVideoExportParameterChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RadioButton rb1080;

  @NonNull
  public final RadioButton rb25fps;

  @NonNull
  public final RadioButton rb30fps;

  @NonNull
  public final RadioButton rb35fps;

  @NonNull
  public final RadioButton rb480;

  @NonNull
  public final RadioButton rb4k;

  @NonNull
  public final RadioButton rb540;

  @NonNull
  public final RadioButton rb60fps;

  @NonNull
  public final RadioButton rb720;

  @NonNull
  public final RadioGroup rgFrameRate;

  @NonNull
  public final RadioGroup rgResolution;

  /**
   * Private so that bind is the only way in, which ensures every argument was found non-null.
   */
  private DialogVideoExportParameterChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull RadioButton rb1080, @NonNull RadioButton rb25fps,
      @NonNull RadioButton rb30fps, @NonNull RadioButton rb35fps, @NonNull RadioButton rb480,
      @NonNull RadioButton rb4k, @NonNull RadioButton rb540, @NonNull RadioButton rb60fps,
      @NonNull RadioButton rb720, @NonNull RadioGroup rgFrameRate,
      @NonNull RadioGroup rgResolution) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.rb1080 = rb1080;
    this.rb25fps = rb25fps;
    this.rb30fps = rb30fps;
    this.rb35fps = rb35fps;
    this.rb480 = rb480;
    this.rb4k = rb4k;
    this.rb540 = rb540;
    this.rb60fps = rb60fps;
    this.rb720 = rb720;
    this.rgFrameRate = rgFrameRate;
    this.rgResolution = rgResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoExportParameterChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoExportParameterChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_video_export_parameter_choose, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoExportParameterChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block. Only falling through every check
    // reaches the return; any other path lands on the throw below.
    missingId: {
      // Lookups run in alphabetical order of id, and findViewById searches the whole subtree under
      // rootView.
      id = R.id.iv_triangle;
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.rb_1080;
      RadioButton rb1080 = rootView.findViewById(id);
      if (rb1080 == null) {
        break missingId;
      }

      id = R.id.rb_25fps;
      RadioButton rb25fps = rootView.findViewById(id);
      if (rb25fps == null) {
        break missingId;
      }

      id = R.id.rb_30fps;
      RadioButton rb30fps = rootView.findViewById(id);
      if (rb30fps == null) {
        break missingId;
      }

      id = R.id.rb_35fps;
      RadioButton rb35fps = rootView.findViewById(id);
      if (rb35fps == null) {
        break missingId;
      }

      id = R.id.rb_480;
      RadioButton rb480 = rootView.findViewById(id);
      if (rb480 == null) {
        break missingId;
      }

      id = R.id.rb_4k;
      RadioButton rb4k = rootView.findViewById(id);
      if (rb4k == null) {
        break missingId;
      }

      id = R.id.rb_540;
      RadioButton rb540 = rootView.findViewById(id);
      if (rb540 == null) {
        break missingId;
      }

      id = R.id.rb_60fps;
      RadioButton rb60fps = rootView.findViewById(id);
      if (rb60fps == null) {
        break missingId;
      }

      id = R.id.rb_720;
      RadioButton rb720 = rootView.findViewById(id);
      if (rb720 == null) {
        break missingId;
      }

      // Both groups are checked after the buttons, so a missing group is reported only if all nine
      // buttons were found.
      id = R.id.rg_frame_rate;
      RadioGroup rgFrameRate = rootView.findViewById(id);
      if (rgFrameRate == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = rootView.findViewById(id);
      if (rgResolution == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new DialogVideoExportParameterChooseBinding((LinearLayout) rootView, ivTriangle,
          rb1080, rb25fps, rb30fps, rb35fps, rb480, rb4k, rb540, rb60fps, rb720, rgFrameRate,
          rgResolution);
    }
    // Turns the stored id into its full resource name. For example, if rb_4k is absent after
    // iv_triangle through rb_480 were found, id still holds R.id.rb_4k, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
