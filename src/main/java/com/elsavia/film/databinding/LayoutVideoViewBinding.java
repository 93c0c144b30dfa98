/*
 * Binds layout_video_view, a FrameLayout-rooted screen, to typed fields. The fields hold plain
 * views, the subtitle layouts, and three included sub-layouts, each held as its own binding.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up every id
 * in a fixed order, wraps each include's view with that layout's bind as soon as it is found, and
 * throws naming the first id with no view. On success the private constructor stores everything,
 * and the holder keeps no other state.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.batch.SubtitleBatchEditLayout;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleDisplayLayout;
import com.elsavia.film.ui.business.films.edit.layout.input.SubtitleInputLayout;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoParent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Binding for the included loading layout, built from the view under layout_rec_video_loading;
   * the views inside that include are reached through this binding rather than through fields of
   * this class.
   */
  @NonNull
  public final LayoutRecVideoLoadingBinding layoutRecVideoLoading;

  @NonNull
  public final RelativeLayout rlVideoResolutionParent;

  @NonNull
  public final SubtitleDisplayLayout subtitleDisplayLayout;

  @NonNull
  public final SubtitleInputLayout subtitleInputLayout;

  @NonNull
  public final TextView tvRotationDegree;

  @NonNull
  public final TextView tvVideoExport;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoResolution;

  @NonNull
  public final SubtitleBatchEditLayout videoBatchEditLayout;

  /**
   * Bound from the view under video_container_bottom. The second bottom container below is held by
   * a separate binding class.
   */
  @NonNull
  public final LayoutBottomVideo1Binding videoContainerBottom;

  @NonNull
  public final LayoutBottomVideo2Binding videoContainerBottom2;

  @NonNull
  public final LinearLayout videoLlTime;

  @NonNull
  public final RelativeLayout videoMovieWrapper;

  @NonNull
  public final SeekBar videoSeekBarPos;

  @NonNull
  public final TextView videoTvDuration;

  @NonNull
  public final ImageView videoTvPlay;

  @NonNull
  public final TextView videoTvPos;

  private LayoutVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clVideoParent, @NonNull ImageView ivBack,
      @NonNull LayoutRecVideoLoadingBinding layoutRecVideoLoading,
      @NonNull RelativeLayout rlVideoResolutionParent,
      @NonNull SubtitleDisplayLayout subtitleDisplayLayout,
      @NonNull SubtitleInputLayout subtitleInputLayout, @NonNull TextView tvRotationDegree,
      @NonNull TextView tvVideoExport, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoResolution, @NonNull SubtitleBatchEditLayout videoBatchEditLayout,
      @NonNull LayoutBottomVideo1Binding videoContainerBottom,
      @NonNull LayoutBottomVideo2Binding videoContainerBottom2, @NonNull LinearLayout videoLlTime,
      @NonNull RelativeLayout videoMovieWrapper, @NonNull SeekBar videoSeekBarPos,
      @NonNull TextView videoTvDuration, @NonNull ImageView videoTvPlay,
      @NonNull TextView videoTvPos) {
    this.rootView = rootView;
    this.clVideoParent = clVideoParent;
    this.ivBack = ivBack;
    this.layoutRecVideoLoading = layoutRecVideoLoading;
    this.rlVideoResolutionParent = rlVideoResolutionParent;
    this.subtitleDisplayLayout = subtitleDisplayLayout;
    this.subtitleInputLayout = subtitleInputLayout;
    this.tvRotationDegree = tvRotationDegree;
    this.tvVideoExport = tvVideoExport;
    this.tvVideoName = tvVideoName;
    this.tvVideoResolution = tvVideoResolution;
    this.videoBatchEditLayout = videoBatchEditLayout;
    this.videoContainerBottom = videoContainerBottom;
    this.videoContainerBottom2 = videoContainerBottom2;
    this.videoLlTime = videoLlTime;
    this.videoMovieWrapper = videoMovieWrapper;
    this.videoSeekBarPos = videoSeekBarPos;
    this.videoTvDuration = videoTvDuration;
    this.videoTvPlay = videoTvPlay;
    this.videoTvPos = videoTvPos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params. Attachment
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block drops to the throw with id naming the lookup that failed. With
    // iv_back absent, for example, only cl_video_parent has been checked, and the message reports
    // iv_back.
    missingId: {
      id = R.id.cl_video_parent;
      ConstraintLayout clVideoParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVideoParent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_rec_video_loading;
      // Fetched as a plain View because it is the root of an included layout; typed access comes
      // from the binding made from it just below.
      View layoutRecVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecVideoLoading == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so the included layout is bound before
      // any later id is checked. An exception thrown by that bind passes straight out of this
      // method instead of reaching the missing-view throw.
      LayoutRecVideoLoadingBinding binding_layoutRecVideoLoading = LayoutRecVideoLoadingBinding.bind(layoutRecVideoLoading);

      id = R.id.rl_video_resolution_parent;
      RelativeLayout rlVideoResolutionParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideoResolutionParent == null) {
        break missingId;
      }

      id = R.id.subtitleDisplayLayout;
      // A view found under this id but of another class fails here with ClassCastException, not
      // with the missing-view message; the same holds for every cast lookup in this block.
      SubtitleDisplayLayout subtitleDisplayLayout = (SubtitleDisplayLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleDisplayLayout == null) {
        break missingId;
      }

      id = R.id.subtitleInputLayout;
      SubtitleInputLayout subtitleInputLayout = (SubtitleInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_rotation_degree;
      TextView tvRotationDegree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRotationDegree == null) {
        break missingId;
      }

      id = R.id.tv_video_export;
      TextView tvVideoExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExport == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_resolution;
      TextView tvVideoResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoResolution == null) {
        break missingId;
      }

      id = R.id.video_batch_edit_layout;
      SubtitleBatchEditLayout videoBatchEditLayout = (SubtitleBatchEditLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoBatchEditLayout == null) {
        break missingId;
      }

      id = R.id.video_container_bottom;
      View videoContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerBottom == null) {
        break missingId;
      }
      // Same pattern as the loading include: a plain lookup, a null check, then the nested bind.
      LayoutBottomVideo1Binding binding_videoContainerBottom = LayoutBottomVideo1Binding.bind(videoContainerBottom);

      id = R.id.video_container_bottom_2;
      View videoContainerBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerBottom2 == null) {
        break missingId;
      }
      // This container is wrapped by LayoutBottomVideo2Binding, not by the class used for the
      // first bottom container.
      LayoutBottomVideo2Binding binding_videoContainerBottom2 = LayoutBottomVideo2Binding.bind(videoContainerBottom2);

      id = R.id.video_ll_time;
      LinearLayout videoLlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLlTime == null) {
        break missingId;
      }

      id = R.id.video_movie_wrapper;
      RelativeLayout videoMovieWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoMovieWrapper == null) {
        break missingId;
      }

      id = R.id.video_seek_bar_pos;
      SeekBar videoSeekBarPos = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarPos == null) {
        break missingId;
      }

      id = R.id.video_tv_duration;
      TextView videoTvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTvDuration == null) {
        break missingId;
      }

      id = R.id.video_tv_play;
      // Cast to ImageView, so the view under video_tv_play must be an ImageView or a subclass of
      // it.
      ImageView videoTvPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoTvPlay == null) {
        break missingId;
      }

      id = R.id.video_tv_pos;
      TextView videoTvPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTvPos == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout only here, after all lookups have succeeded; a root
      // of another type fails with ClassCastException at this point.
      return new LayoutVideoViewBinding((FrameLayout) rootView, clVideoParent, ivBack,
          binding_layoutRecVideoLoading, rlVideoResolutionParent, subtitleDisplayLayout,
          subtitleInputLayout, tvRotationDegree, tvVideoExport, tvVideoName, tvVideoResolution,
          videoBatchEditLayout, binding_videoContainerBottom, binding_videoContainerBottom2,
          videoLlTime, videoMovieWrapper, videoSeekBarPos, videoTvDuration, videoTvPlay,
          videoTvPos);
    }
    // id still holds the value set just before the failed lookup, so getResourceName gives that
    // view's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
