/*
 * Binds the activity_video_export layout: a root LinearLayout plus a SquareProgressBar, a
 * LinearLayout and four TextViews looked up by id. inflate creates the view tree and optionally
 * attaches it. bind then resolves the six children in a fixed order, stops at the first missing
 * one and reports its resource name in a NullPointerException.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SquareProgressBar;

public final class ActivityVideoExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareProgressBar imageFilmSaveProgress;

  @NonNull
  public final LinearLayout llShareVideo;

  @NonNull
  public final TextView tvFilmSaveConfirm;

  @NonNull
  public final TextView tvFilmSaveMsg;

  @NonNull
  public final TextView tvFilmSaveSuggestion;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityVideoExportBinding(@NonNull LinearLayout rootView,
      @NonNull SquareProgressBar imageFilmSaveProgress, @NonNull LinearLayout llShareVideo,
      @NonNull TextView tvFilmSaveConfirm, @NonNull TextView tvFilmSaveMsg,
      @NonNull TextView tvFilmSaveSuggestion, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.imageFilmSaveProgress = imageFilmSaveProgress;
    this.llShareVideo = llShareVideo;
    this.tvFilmSaveConfirm = tvFilmSaveConfirm;
    this.tvFilmSaveMsg = tvFilmSaveMsg;
    this.tvFilmSaveSuggestion = tvFilmSaveSuggestion;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view. Attaching happens on the next line, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExportBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.image_film_save_progress;
      SquareProgressBar imageFilmSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageFilmSaveProgress == null) {
        break missingId;
      }

      id = R.id.ll_share_video;
      LinearLayout llShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (llShareVideo == null) {
        break missingId;
      }

      id = R.id.tv_film_save_confirm;
      TextView tvFilmSaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmSaveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_film_save_msg;
      TextView tvFilmSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmSaveMsg == null) {
        break missingId;
      }

      id = R.id.tv_film_save_suggestion;
      TextView tvFilmSaveSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmSaveSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityVideoExportBinding((LinearLayout) rootView, imageFilmSaveProgress,
          llShareVideo, tvFilmSaveConfirm, tvFilmSaveMsg, tvFilmSaveSuggestion, tvVideoName);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, so the
    // error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
