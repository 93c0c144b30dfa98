/*
 * Binds the dialog_non_real_time_transfer_progress layout: a FrameLayout root with twelve required
 * children, namely one ProgressBar, two LinearLayouts, three ImageViews and six TextViews. inflate
 * turns the layout into a view tree without attaching it, optionally adds it to the parent, and
 * always ends in bind. bind checks the twelve ids one after another in a fixed order and either
 * builds a holder of all of them or stops at the first absent one and throws. Callers then reach
 * each child through the public final fields and the root through getRoot.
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

import com.elsavia.film.R;

public final class DialogNonRealTimeTransferProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSubtitleResult;

  @NonNull
  public final ImageView imgLoadingSubtitleGif;

  @NonNull
  public final ImageView ivClose;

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
   * Private, so bind is the only way in; it passes views in this parameter order, which matches
   * the order of the id checks.
   */
  private DialogNonRealTimeTransferProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageSubtitleResult, @NonNull ImageView imgLoadingSubtitleGif,
      @NonNull ImageView ivClose, @NonNull ProgressBar subtitleUploadSeekProgress,
      @NonNull LinearLayout subtitleUploadStep1, @NonNull LinearLayout subtitleUploadStep2,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvSubtitleConfirm,
      @NonNull TextView tvSubtitleDec, @NonNull TextView tvSubtitleProgress,
      @NonNull TextView tvSubtitleResult, @NonNull TextView tvSubtitleTips) {
    this.rootView = rootView;
    this.imageSubtitleResult = imageSubtitleResult;
    this.imgLoadingSubtitleGif = imgLoadingSubtitleGif;
    this.ivClose = ivClose;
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
  public static DialogNonRealTimeTransferProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root's layout_ attributes are not turned into any
    // container's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonRealTimeTransferProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that adding to parent is left to addView below; the
    // parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.dialog_non_real_time_transfer_progress, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonRealTimeTransferProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checks run in field order, and each one ends the block on failure, so only the first
      // absent id is reported. If iv_close and tv_subtitle_result were both absent, the message
      // would name iv_close, which is checked third, and the later ids would never be looked up.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subtitle_upload_seek_progress;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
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

      // Reached only after all twelve lookups succeed; rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogNonRealTimeTransferProgressBinding((FrameLayout) rootView,
          imageSubtitleResult, imgLoadingSubtitleGif, ivClose, subtitleUploadSeekProgress,
          subtitleUploadStep1, subtitleUploadStep2, tvCommonTitle, tvSubtitleConfirm, tvSubtitleDec,
          tvSubtitleProgress, tvSubtitleResult, tvSubtitleTips);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package:type/entry form used in the message, and the error surfaces as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
