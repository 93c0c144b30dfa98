/*
 * Gives typed, non-null references to the views of the dialog_film_export_parameter_choose layout:
 * one ImageView, two LinearLayouts, fourteen RadioButtons and three RadioGroups under a
 * LinearLayout root. Both inflate methods inflate without attaching, add the root to a parent only
 * when asked, and pass it to bind. bind looks up every view by id under the root and either builds
 * an instance through the private constructor or throws, naming the first id it could not find.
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

/**
 * 分辨率、帧率和尺寸选择弹窗
 */
public final class DialogFilmExportParameterChooseBinding implements ViewBinding {
  /**
   * Same view that bind received; typed as a LinearLayout because bind casts it, and that cast
   * throws ClassCastException when the layout root is another view type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set only through bind, which never passes null, so
   * callers can use them without null checks.
   */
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
  public final RadioButton rb35fps;

  @NonNull
  public final RadioButton rb3To4;

  @NonNull
  public final RadioButton rb480;

  @NonNull
  public final RadioButton rb4To3;

  @NonNull
  public final RadioButton rb4k;

  @NonNull
  public final RadioButton rb540;

  @NonNull
  public final RadioButton rb60fps;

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
   * Private, so bind is the only path to an instance and its null checks always run first.
   */
  private DialogFilmExportParameterChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout llFrameRateParent,
      @NonNull LinearLayout llSizeParent, @NonNull RadioButton rb1080, @NonNull RadioButton rb16To9,
      @NonNull RadioButton rb1To1, @NonNull RadioButton rb25fps, @NonNull RadioButton rb30fps,
      @NonNull RadioButton rb35fps, @NonNull RadioButton rb3To4, @NonNull RadioButton rb480,
      @NonNull RadioButton rb4To3, @NonNull RadioButton rb4k, @NonNull RadioButton rb540,
      @NonNull RadioButton rb60fps, @NonNull RadioButton rb720, @NonNull RadioButton rb9To16,
      @NonNull RadioGroup rgFrameRate, @NonNull RadioGroup rgResolution,
      @NonNull RadioGroup rgSize) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.llFrameRateParent = llFrameRateParent;
    this.llSizeParent = llSizeParent;
    this.rb1080 = rb1080;
    this.rb16To9 = rb16To9;
    this.rb1To1 = rb1To1;
    this.rb25fps = rb25fps;
    this.rb30fps = rb30fps;
    this.rb35fps = rb35fps;
    this.rb3To4 = rb3To4;
    this.rb480 = rb480;
    this.rb4To3 = rb4To3;
    this.rb4k = rb4k;
    this.rb540 = rb540;
    this.rb60fps = rb60fps;
    this.rb720 = rb720;
    this.rb9To16 = rb9To16;
    this.rgFrameRate = rgFrameRate;
    this.rgResolution = rgResolution;
    this.rgSize = rgSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilmExportParameterChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmExportParameterChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root
    // while leaving the actual add to the step below.
    View root = inflater.inflate(R.layout.dialog_film_export_parameter_choose, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilmExportParameterChooseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends in the exception below.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // of the view that was null. For example, if only rb4k is absent, the twelve lookups before it
    // succeed, the break fires with id equal to R.id.rb4k, and the views after it are never
    // searched.
    missingId: {
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // When several views are missing, only the first in this fixed order is reported; if both
      // parent layouts are absent the message names llFrameRateParent.
      id = R.id.llFrameRateParent;
      LinearLayout llFrameRateParent = ViewBindings.findChildViewById(rootView, id);
      if (llFrameRateParent == null) {
        break missingId;
      }

      id = R.id.llSizeParent;
      LinearLayout llSizeParent = ViewBindings.findChildViewById(rootView, id);
      if (llSizeParent == null) {
        break missingId;
      }

      id = R.id.rb1080;
      RadioButton rb1080 = ViewBindings.findChildViewById(rootView, id);
      if (rb1080 == null) {
        break missingId;
      }

      id = R.id.rb16To9;
      RadioButton rb16To9 = ViewBindings.findChildViewById(rootView, id);
      if (rb16To9 == null) {
        break missingId;
      }

      id = R.id.rb1To1;
      RadioButton rb1To1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1To1 == null) {
        break missingId;
      }

      // Buttons are searched from rootView, not from inside their RadioGroup, so this check passes
      // wherever the button sits under the root.
      id = R.id.rb25fps;
      RadioButton rb25fps = ViewBindings.findChildViewById(rootView, id);
      if (rb25fps == null) {
        break missingId;
      }

      id = R.id.rb30fps;
      RadioButton rb30fps = ViewBindings.findChildViewById(rootView, id);
      if (rb30fps == null) {
        break missingId;
      }

      id = R.id.rb35fps;
      RadioButton rb35fps = ViewBindings.findChildViewById(rootView, id);
      if (rb35fps == null) {
        break missingId;
      }

      id = R.id.rb3To4;
      RadioButton rb3To4 = ViewBindings.findChildViewById(rootView, id);
      if (rb3To4 == null) {
        break missingId;
      }

      id = R.id.rb480;
      RadioButton rb480 = ViewBindings.findChildViewById(rootView, id);
      if (rb480 == null) {
        break missingId;
      }

      id = R.id.rb4To3;
      RadioButton rb4To3 = ViewBindings.findChildViewById(rootView, id);
      if (rb4To3 == null) {
        break missingId;
      }

      id = R.id.rb4k;
      RadioButton rb4k = ViewBindings.findChildViewById(rootView, id);
      if (rb4k == null) {
        break missingId;
      }

      id = R.id.rb540;
      RadioButton rb540 = ViewBindings.findChildViewById(rootView, id);
      if (rb540 == null) {
        break missingId;
      }

      id = R.id.rb60fps;
      RadioButton rb60fps = ViewBindings.findChildViewById(rootView, id);
      if (rb60fps == null) {
        break missingId;
      }

      id = R.id.rb720;
      RadioButton rb720 = ViewBindings.findChildViewById(rootView, id);
      if (rb720 == null) {
        break missingId;
      }

      id = R.id.rb9To16;
      RadioButton rb9To16 = ViewBindings.findChildViewById(rootView, id);
      if (rb9To16 == null) {
        break missingId;
      }

      // The groups are checked last, so a missing group is reported only when all fourteen buttons
      // were found.
      id = R.id.rgFrameRate;
      RadioGroup rgFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (rgFrameRate == null) {
        break missingId;
      }

      id = R.id.rgResolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.rgSize;
      RadioGroup rgSize = ViewBindings.findChildViewById(rootView, id);
      if (rgSize == null) {
        break missingId;
      }

      // The cast on rootView runs only after all twenty lookups succeed; a root of another type
      // that holds every id fails here with ClassCastException instead of the missing-view
      // message.
      return new DialogFilmExportParameterChooseBinding((LinearLayout) rootView, ivTriangle,
          llFrameRateParent, llSizeParent, rb1080, rb16To9, rb1To1, rb25fps, rb30fps, rb35fps,
          rb3To4, rb480, rb4To3, rb4k, rb540, rb60fps, rb720, rb9To16, rgFrameRate, rgResolution,
          rgSize);
    }
    // getResourceName turns the int id into its full resource name for the message; an id unknown
    // to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partly filled binding keeps every field of any returned
    // instance non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
