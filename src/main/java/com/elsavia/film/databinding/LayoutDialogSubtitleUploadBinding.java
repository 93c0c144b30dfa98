/*
 * Ties the subtitle upload dialog layout to typed view references so callers can reach its twelve
 * child views and the FrameLayout root without separate lookups. The inflate overloads build the
 * view tree from the layout resource and pass it to bind, which finds every child by id and
 * returns a fully filled binding. If any child is missing, bind throws instead of returning a
 * partial binding. The two LinearLayout step containers, progress views and result views are
 * handed to callers as is, and this class sets no visibility or text on them.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.ztapp.unified.R;

public final class LayoutDialogSubtitleUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView imageSubtitleResult;

  @NonNull
  public final ImageView imgLoadingSubtitleGif;

  @NonNull
  public final ProgressBar subtitleUploadSeekProgress;

  @NonNull
  public final LinearLayout subtitleUploadStep1;

  @NonNull
  public final LinearLayout subtitleUploadStep2;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvSubtitleConfirm;

  @NonNull
  public final TextView tvSubtitleDec;

  @NonNull
  public final TextView tvSubtitleProgress;

  @NonNull
  public final TextView tvSubtitleResult;

  @NonNull
  public final TextView tvSubtitleTips;

  /**
   * Private so that only bind creates instances, and it does so only after every lookup has
   * succeeded, which is why each public field can be marked non-null.
   */
  private LayoutDialogSubtitleUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView imageSubtitleResult,
      @NonNull ImageView imgLoadingSubtitleGif, @NonNull ProgressBar subtitleUploadSeekProgress,
      @NonNull LinearLayout subtitleUploadStep1, @NonNull LinearLayout subtitleUploadStep2,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvSubtitleConfirm,
      @NonNull TextView tvSubtitleDec, @NonNull TextView tvSubtitleProgress,
      @NonNull TextView tvSubtitleResult, @NonNull TextView tvSubtitleTips) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.imageSubtitleResult = imageSubtitleResult;
    this.imgLoadingSubtitleGif = imgLoadingSubtitleGif;
    this.subtitleUploadSeekProgress = subtitleUploadSeekProgress;
    this.subtitleUploadStep1 = subtitleUploadStep1;
    this.subtitleUploadStep2 = subtitleUploadStep2;
    this.tvCommonTitle = tvCommonTitle;
    this.tvSubtitleConfirm = tvSubtitleConfirm;
    this.tvSubtitleDec = tvSubtitleDec;
    this.tvSubtitleProgress = tvSubtitleProgress;
    this.tvSubtitleResult = tvSubtitleResult;
    this.tvSubtitleTips = tvSubtitleTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSubtitleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater drops the root's layout_ attributes until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSubtitleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because inflating with
    // true would return the parent rather than the layout root; parent is used here only to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.layout_dialog_subtitle_upload, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSubtitleUploadBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup the error can name the
    // first view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and the only return sits at its end,
    // so leaving the block means a view was missing.
    missingId: {
      id = R.id.action_back;
      // findChildViewById searches below rootView and does not match rootView itself; the lookups
      // run in field order, so if both tv_subtitle_dec and tv_subtitle_tips are absent the error
      // names tv_subtitle_dec.
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.image_subtitle_result;
      ImageView imageSubtitleResult = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitleResult == null) {
        break missingId;
      }

      id = R.id.img_loading_subtitle_gif;
      ImageView imgLoadingSubtitleGif = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadingSubtitleGif == null) {
        break missingId;
      }

      id = R.id.subtitle_upload_seek_progress;
      ProgressBar subtitleUploadSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUploadSeekProgress == null) {
        break missingId;
      }

      id = R.id.subtitle_upload_step1;
      LinearLayout subtitleUploadStep1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUploadStep1 == null) {
        break missingId;
      }

      id = R.id.subtitle_upload_step2;
      LinearLayout subtitleUploadStep2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUploadStep2 == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_confirm;
      TextView tvSubtitleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_dec;
      TextView tvSubtitleDec = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleDec == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_progress;
      TextView tvSubtitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleProgress == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_result;
      TextView tvSubtitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleResult == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_tips;
      TextView tvSubtitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTips == null) {
        break missingId;
      }

      // The cast runs only after all twelve children are found, so a root of the wrong type fails
      // with a ClassCastException rather than the missing-id error.
      return new LayoutDialogSubtitleUploadBinding((FrameLayout) rootView, actionBack,
          imageSubtitleResult, imgLoadingSubtitleGif, subtitleUploadSeekProgress,
          subtitleUploadStep1, subtitleUploadStep2, tvCommonTitle, tvSubtitleConfirm, tvSubtitleDec,
          tvSubtitleProgress, tvSubtitleResult, tvSubtitleTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/tv_subtitle_tips rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
