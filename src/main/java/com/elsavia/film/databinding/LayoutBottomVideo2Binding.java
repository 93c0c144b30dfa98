/*
 * Binds a layout whose root is a RelativeLayout holding one ImageView and three SensorButton
 * views, and gives callers typed fields for them. Both inflate overloads lead into bind. bind
 * looks up each child by id under the root, then either builds the binding or throws, naming the
 * first id it could not find. The binding holds only these view references and keeps no other
 * state.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SensorButton;

public final class LayoutBottomVideo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSrtBack;

  @NonNull
  public final SensorButton sbBatchEdit;

  @NonNull
  public final SensorButton sbSrcDec;

  @NonNull
  public final SensorButton sbSrcRed;

  /**
   * Private, so bind is the only way to get an instance, and each field is set once from a view
   * that bind already checked for null.
   */
  private LayoutBottomVideo2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSrtBack,
      @NonNull SensorButton sbBatchEdit, @NonNull SensorButton sbSrcDec,
      @NonNull SensorButton sbSrcRed) {
    this.rootView = rootView;
    this.ivSrtBack = ivSrtBack;
    this.sbBatchEdit = sbBatchEdit;
    this.sbSrcDec = sbSrcDec;
    this.sbSrcRed = sbSrcRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates by this numeric resource id with attach set to false, so a non-null parent only
    // supplies the root's layout params. With attachToParent true the parent must be non-null, or
    // the addView call below throws NullPointerException.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVideo2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_srt_back;
      ImageView ivSrtBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSrtBack == null) {
        break missingId;
      }

      id = R.id.sb_batch_edit;
      SensorButton sbBatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (sbBatchEdit == null) {
        break missingId;
      }

      id = R.id.sb_src_dec;
      SensorButton sbSrcDec = ViewBindings.findChildViewById(rootView, id);
      if (sbSrcDec == null) {
        break missingId;
      }

      id = R.id.sb_src_red;
      SensorButton sbSrcRed = ViewBindings.findChildViewById(rootView, id);
      if (sbSrcRed == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      return new LayoutBottomVideo2Binding((RelativeLayout) rootView, ivSrtBack, sbBatchEdit,
          sbSrcDec, sbSrcRed);
    }
    // id still holds the lookup that failed; for example, if only sb_src_dec is absent, the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
