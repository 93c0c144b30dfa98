/*
 * Binds the record view guide layout: a RelativeLayout root holding a FrameLayout, the ImageView
 * ivLie, a StrokeTextView, and two TextViews, tvBluGuideSkip and tvBluGuideStudy. inflate creates
 * the tree detached and, if asked, adds it to a parent before bind runs. bind checks the five ids
 * in order and either returns a binding with every view set or throws a NullPointerException
 * naming the first one missing.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.StrokeTextView;

public final class LayoutRecordViewGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout found inside the root, separate from rootView itself.
   */
  @NonNull
  public final FrameLayout flVideoViewGuide;

  @NonNull
  public final ImageView ivLie;

  /**
   * A custom StrokeTextView type; the view under stv_record_guide_blu must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView stvRecordGuideBlu;

  @NonNull
  public final TextView tvBluGuideSkip;

  @NonNull
  public final TextView tvBluGuideStudy;

  @NonNull
  public static LayoutRecordViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind always receives the layout's own root rather
    // than the parent; addView below attaches it when requested.
    View root = inflater.inflate(R.layout.layout_record_view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordViewGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fl_video_view_guide, iv_lie, stv_record_guide_blu, tv_blu_guide_skip,
    // tv_blu_guide_study. When the last two are both absent, id still holds tv_blu_guide_skip at
    // the break.
    missingId: {
      id = R.id.fl_video_view_guide;
      FrameLayout flVideoViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewGuide == null) {
        break missingId;
      }

      id = R.id.iv_lie;
      ImageView ivLie = ViewBindings.findChildViewById(rootView, id);
      if (ivLie == null) {
        break missingId;
      }

      id = R.id.stv_record_guide_blu;
      StrokeTextView stvRecordGuideBlu = ViewBindings.findChildViewById(rootView, id);
      if (stvRecordGuideBlu == null) {
        break missingId;
      }

      id = R.id.tv_blu_guide_skip;
      TextView tvBluGuideSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvBluGuideSkip == null) {
        break missingId;
      }

      id = R.id.tv_blu_guide_study;
      TextView tvBluGuideStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvBluGuideStudy == null) {
        break missingId;
      }

      return new LayoutRecordViewGuideBinding((RelativeLayout) rootView, flVideoViewGuide, ivLie,
          stvRecordGuideBlu, tvBluGuideSkip, tvBluGuideStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Reachable only from bind, so all five fields are non-null on every instance.
   */
  private LayoutRecordViewGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewGuide, @NonNull ImageView ivLie,
      @NonNull StrokeTextView stvRecordGuideBlu, @NonNull TextView tvBluGuideSkip,
      @NonNull TextView tvBluGuideStudy) {
    this.rootView = rootView;
    this.flVideoViewGuide = flVideoViewGuide;
    this.ivLie = ivLie;
    this.stvRecordGuideBlu = stvRecordGuideBlu;
    this.tvBluGuideSkip = tvBluGuideSkip;
    this.tvBluGuideStudy = tvBluGuideStudy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
