/*
 * Wraps the views of the activity_film_preview layout in one object, so callers reach each child
 * through a typed field instead of repeated lookups. Callers either inflate the layout with one of
 * the two inflate methods or pass an existing view to bind. Both routes end in bind, which looks
 * up the ten child views by id and calls the private constructor only when every one is found. The
 * root is held privately and returned by getRoot, as the ViewBinding interface requires.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityFilmPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to RelativeLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filmImportBottomContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMediaPlayer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlVideoViewParent;

  @NonNull
  public final SeekBar seekBarMedia;

  @NonNull
  public final TextView tvImportEnsure;

  @NonNull
  public final TextView tvMediaDurationTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final LinearLayout videoLlTime;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private ActivityFilmPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout filmImportBottomContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivMediaPlayer, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlVideoViewParent, @NonNull SeekBar seekBarMedia,
      @NonNull TextView tvImportEnsure, @NonNull TextView tvMediaDurationTime,
      @NonNull TextView tvPlayTime, @NonNull LinearLayout videoLlTime) {
    this.rootView = rootView;
    this.filmImportBottomContainer = filmImportBottomContainer;
    this.ivBack = ivBack;
    this.ivMediaPlayer = ivMediaPlayer;
    this.ivSelect = ivSelect;
    this.rlVideoViewParent = rlVideoViewParent;
    this.seekBarMedia = seekBarMedia;
    this.tvImportEnsure = tvImportEnsure;
    this.tvMediaDurationTime = tvMediaDurationTime;
    this.tvPlayTime = tvPlayTime;
    this.videoLlTime = videoLlTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is inflated without parent layout
    // params and added nowhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so root is the
    // layout's own top view and never the parent; the parent is still passed so the inflater can
    // build layout params for it.
    View root = inflater.inflate(R.layout.activity_film_preview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw with id still holding the failing lookup. Lookups run in the listed order, so only
    // the first absent view is reported: if both iv_back and iv_select are absent, the message
    // names iv_back.
    missingId: {
      id = R.id.filmImportBottomContainer;
      RelativeLayout filmImportBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (filmImportBottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_media_player;
      ImageView ivMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayer == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_video_view_parent;
      RelativeLayout rlVideoViewParent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoViewParent == null) {
        break missingId;
      }

      id = R.id.seekBar_media;
      SeekBar seekBarMedia = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMedia == null) {
        break missingId;
      }

      id = R.id.tv_import_ensure;
      TextView tvImportEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvImportEnsure == null) {
        break missingId;
      }

      id = R.id.tv_media_duration_time;
      TextView tvMediaDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.video_ll_time;
      LinearLayout videoLlTime = ViewBindings.findChildViewById(rootView, id);
      if (videoLlTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the given root to be a
      // RelativeLayout.
      return new ActivityFilmPreviewBinding((RelativeLayout) rootView, filmImportBottomContainer,
          ivBack, ivMediaPlayer, ivSelect, rlVideoViewParent, seekBarMedia, tvImportEnsure,
          tvMediaDurationTime, tvPlayTime, videoLlTime);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the thrown
    // message names the view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
