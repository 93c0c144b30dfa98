/*
 * Holds typed references to the views of the activity_video_edit layout: a root LinearLayout and
 * thirty-nine child views of ConstraintLayout, LinearLayout, RelativeLayout, ImageView, TextView
 * and SeekBar type, plus four project layout classes. Callers either inflate through one of the
 * two inflate overloads or bind an existing tree, and in both cases bind walks the ids one after
 * another. The binding exists only if all thirty-nine are found. Once built, the object is
 * immutable and every field is non-null, so UI code can read the fields without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.batch.SubtitleBatchEditLayout;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleDisplayLayout;
import com.elsavia.film.ui.business.films.edit.layout.input.SubtitleInputLayout;
import com.elsavia.film.ui.business.films.edit.layout.preview.FilmTimeRulerPreviewLayout;

public final class ActivityVideoEditBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id checked in bind, so it is the one reported when the layout holds none of
   * the required views.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSubtitleAiParent;

  @NonNull
  public final ConstraintLayout clVideoOperationBarParent;

  @NonNull
  public final ConstraintLayout clVideoParent;

  /**
   * Declared as the project type FilmTimeRulerPreviewLayout, so the layout entry with this id must
   * be that class or a subclass; otherwise the generic lookup in bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final FilmTimeRulerPreviewLayout filmTimeRulerLayout;

  @NonNull
  public final ImageView ivAudioSelectBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFreeTag;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenExit;

  @NonNull
  public final ImageView ivFullVideoPaly;

  @NonNull
  public final ImageView ivLoadingImg;

  @NonNull
  public final ImageView ivMoreFunction;

  @NonNull
  public final ImageView ivVideoFilter;

  @NonNull
  public final ImageView ivVideoPaly;

  @NonNull
  public final LinearLayout llFullScreenBottom;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNormalBottom;

  @NonNull
  public final LinearLayout llSubtitleBatchEditParent;

  @NonNull
  public final LinearLayout llSubtitleClearParent;

  @NonNull
  public final LinearLayout llSubtitleTranslateParent;

  @NonNull
  public final LinearLayout llTitleParent;

  @NonNull
  public final RelativeLayout rlVideoResolutionParent;

  /**
   * Only a reference is stored here; this class sets no listener or range on the SeekBar.
   */
  @NonNull
  public final SeekBar seekBarPlayTime;

  /**
   * Like filmTimeRulerLayout, these three fields use project layout classes, so their ids must
   * refer to views of exactly those classes or subclasses.
   */
  @NonNull
  public final SubtitleBatchEditLayout subtitleBatchEditLayout;

  @NonNull
  public final SubtitleDisplayLayout subtitleDisplayLayout;

  @NonNull
  public final SubtitleInputLayout subtitleInputLayout;

  @NonNull
  public final TextView tvDurationDivisionLine;

  @NonNull
  public final TextView tvFullVideoPlayTime;

  @NonNull
  public final TextView tvFullVideoTotalTime;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvSubtitleLanguage;

  @NonNull
  public final TextView tvTranslateName;

  @NonNull
  public final TextView tvVideoExport;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoPlayTime;

  @NonNull
  public final TextView tvVideoResolution;

  @NonNull
  public final TextView tvVideoTotalTime;

  /**
   * Looked up last in bind, so it is reported missing only when every other id was found.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after all
   * forty views are non-null. The parameter order must match the call in bind exactly: many
   * neighbours share a type, so a swapped pair would still compile and bind the wrong view.
   */
  private ActivityVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSubtitleAiParent,
      @NonNull ConstraintLayout clVideoOperationBarParent,
      @NonNull ConstraintLayout clVideoParent,
      @NonNull FilmTimeRulerPreviewLayout filmTimeRulerLayout,
      @NonNull ImageView ivAudioSelectBackground, @NonNull ImageView ivBack,
      @NonNull ImageView ivFreeTag, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivFullScreenExit, @NonNull ImageView ivFullVideoPaly,
      @NonNull ImageView ivLoadingImg, @NonNull ImageView ivMoreFunction,
      @NonNull ImageView ivVideoFilter, @NonNull ImageView ivVideoPaly,
      @NonNull LinearLayout llFullScreenBottom, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNormalBottom, @NonNull LinearLayout llSubtitleBatchEditParent,
      @NonNull LinearLayout llSubtitleClearParent, @NonNull LinearLayout llSubtitleTranslateParent,
      @NonNull LinearLayout llTitleParent, @NonNull RelativeLayout rlVideoResolutionParent,
      @NonNull SeekBar seekBarPlayTime, @NonNull SubtitleBatchEditLayout subtitleBatchEditLayout,
      @NonNull SubtitleDisplayLayout subtitleDisplayLayout,
      @NonNull SubtitleInputLayout subtitleInputLayout, @NonNull TextView tvDurationDivisionLine,
      @NonNull TextView tvFullVideoPlayTime, @NonNull TextView tvFullVideoTotalTime,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvSubtitleLanguage,
      @NonNull TextView tvTranslateName, @NonNull TextView tvVideoExport,
      @NonNull TextView tvVideoName, @NonNull TextView tvVideoPlayTime,
      @NonNull TextView tvVideoResolution, @NonNull TextView tvVideoTotalTime,
      @NonNull RelativeLayout videoContainer) {
    // These are plain assignments; no view is configured or given listeners here, so construction
    // changes nothing in the view tree.
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSubtitleAiParent = clSubtitleAiParent;
    this.clVideoOperationBarParent = clVideoOperationBarParent;
    this.clVideoParent = clVideoParent;
    this.filmTimeRulerLayout = filmTimeRulerLayout;
    this.ivAudioSelectBackground = ivAudioSelectBackground;
    this.ivBack = ivBack;
    this.ivFreeTag = ivFreeTag;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenExit = ivFullScreenExit;
    this.ivFullVideoPaly = ivFullVideoPaly;
    this.ivLoadingImg = ivLoadingImg;
    this.ivMoreFunction = ivMoreFunction;
    this.ivVideoFilter = ivVideoFilter;
    this.ivVideoPaly = ivVideoPaly;
    this.llFullScreenBottom = llFullScreenBottom;
    this.llLoading = llLoading;
    this.llNormalBottom = llNormalBottom;
    this.llSubtitleBatchEditParent = llSubtitleBatchEditParent;
    this.llSubtitleClearParent = llSubtitleClearParent;
    this.llSubtitleTranslateParent = llSubtitleTranslateParent;
    this.llTitleParent = llTitleParent;
    this.rlVideoResolutionParent = rlVideoResolutionParent;
    this.seekBarPlayTime = seekBarPlayTime;
    this.subtitleBatchEditLayout = subtitleBatchEditLayout;
    this.subtitleDisplayLayout = subtitleDisplayLayout;
    this.subtitleInputLayout = subtitleInputLayout;
    this.tvDurationDivisionLine = tvDurationDivisionLine;
    this.tvFullVideoPlayTime = tvFullVideoPlayTime;
    this.tvFullVideoTotalTime = tvFullVideoTotalTime;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvSubtitleLanguage = tvSubtitleLanguage;
    this.tvTranslateName = tvTranslateName;
    this.tvVideoExport = tvVideoExport;
    this.tvVideoName = tvVideoName;
    this.tvVideoPlayTime = tvVideoPlayTime;
    this.tvVideoResolution = tvVideoResolution;
    this.tvVideoTotalTime = tvVideoTotalTime;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the view bind was given, whose subtree contains every view held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent is used only to
   * build layout parameters. The manual addView keeps the order fixed: inflate, optionally attach,
   * then bind.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers must pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id fails only after the view has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order, and the first null lookup ends the walk, so a layout
   * missing several ids reports only the earliest. For example, if both iv_back and tv_video_name
   * are absent, iv_back is checked seventh and tv_video_name thirty-fifth, so the message names
   * iv_back.
   */
  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so at a break it holds exactly the id that failed; the first
    // statement in the block sets it, which satisfies the language's definite-assignment rule for
    // the code after the block.
    int id;
    // The labeled block gives every failure a single exit: break missingId jumps straight to the
    // throw below, while success returns from inside.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns null when no view with this id is found under rootView. Because
      // its return type is generic, the cast to ConstraintLayout happens at this assignment.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_subtitle_ai_parent;
      // Each following lookup repeats the same three steps: set id, search, break on null. Adding
      // a view means adding a field, a constructor parameter, a step here and an argument in the
      // return, all kept in matching order.
      ConstraintLayout clSubtitleAiParent = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitleAiParent == null) {
        break missingId;
      }

      id = R.id.cl_video_operation_bar_parent;
      ConstraintLayout clVideoOperationBarParent = ViewBindings.findChildViewById(rootView, id);
      if (clVideoOperationBarParent == null) {
        break missingId;
      }

      id = R.id.cl_video_parent;
      ConstraintLayout clVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (clVideoParent == null) {
        break missingId;
      }

      id = R.id.filmTimeRulerLayout;
      // A view with this id but of some other class throws ClassCastException here rather than
      // breaking, so the message path below covers only absent ids, not wrong types.
      FilmTimeRulerPreviewLayout filmTimeRulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (filmTimeRulerLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_select_background;
      ImageView ivAudioSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSelectBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_free_tag;
      ImageView ivFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTag == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_exit;
      ImageView ivFullScreenExit = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenExit == null) {
        break missingId;
      }

      id = R.id.iv_full_video_paly;
      ImageView ivFullVideoPaly = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVideoPaly == null) {
        break missingId;
      }

      id = R.id.iv_loading_img;
      ImageView ivLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingImg == null) {
        break missingId;
      }

      id = R.id.iv_more_function;
      ImageView ivMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFunction == null) {
        break missingId;
      }

      id = R.id.iv_video_filter;
      ImageView ivVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFilter == null) {
        break missingId;
      }

      id = R.id.iv_video_paly;
      ImageView ivVideoPaly = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPaly == null) {
        break missingId;
      }

      id = R.id.ll_full_screen_bottom;
      LinearLayout llFullScreenBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFullScreenBottom == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_normal_bottom;
      LinearLayout llNormalBottom = ViewBindings.findChildViewById(rootView, id);
      if (llNormalBottom == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_batch_edit_parent;
      LinearLayout llSubtitleBatchEditParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleBatchEditParent == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_clear_parent;
      LinearLayout llSubtitleClearParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleClearParent == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_translate_parent;
      LinearLayout llSubtitleTranslateParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleTranslateParent == null) {
        break missingId;
      }

      id = R.id.ll_title_parent;
      LinearLayout llTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleParent == null) {
        break missingId;
      }

      id = R.id.rl_video_resolution_parent;
      RelativeLayout rlVideoResolutionParent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoResolutionParent == null) {
        break missingId;
      }

      id = R.id.seekBarPlayTime;
      SeekBar seekBarPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayTime == null) {
        break missingId;
      }

      id = R.id.subtitleBatchEditLayout;
      SubtitleBatchEditLayout subtitleBatchEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBatchEditLayout == null) {
        break missingId;
      }

      id = R.id.subtitleDisplayLayout;
      SubtitleDisplayLayout subtitleDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDisplayLayout == null) {
        break missingId;
      }

      id = R.id.subtitleInputLayout;
      SubtitleInputLayout subtitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInputLayout == null) {
        break missingId;
      }

      id = R.id.tvDurationDivisionLine;
      // From here on every lookup is a TextView except the final RelativeLayout; a TextView
      // subclass in the layout also satisfies the assignment.
      TextView tvDurationDivisionLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDivisionLine == null) {
        break missingId;
      }

      id = R.id.tv_full_video_play_time;
      TextView tvFullVideoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFullVideoPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_full_video_total_time;
      TextView tvFullVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFullVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_language;
      TextView tvSubtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLanguage == null) {
        break missingId;
      }

      id = R.id.tv_translate_name;
      TextView tvTranslateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateName == null) {
        break missingId;
      }

      id = R.id.tv_video_export;
      TextView tvVideoExport = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExport == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_play_time;
      TextView tvVideoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_video_resolution;
      TextView tvVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoResolution == null) {
        break missingId;
      }

      id = R.id.tv_video_total_time;
      TextView tvVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTotalTime == null) {
        break missingId;
      }

      // This is the last of thirty-nine lookups; once it passes, the constructor call below
      // receives no null.
      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast assumes the top element of activity_video_edit is a LinearLayout. Arguments
      // follow the constructor's order, which is alphabetical by field name, from clContent to
      // videoContainer.
      return new ActivityVideoEditBinding((LinearLayout) rootView, clContent, clSubtitleAiParent,
          clVideoOperationBarParent, clVideoParent, filmTimeRulerLayout, ivAudioSelectBackground,
          ivBack, ivFreeTag, ivFullScreen, ivFullScreenExit, ivFullVideoPaly, ivLoadingImg,
          ivMoreFunction, ivVideoFilter, ivVideoPaly, llFullScreenBottom, llLoading, llNormalBottom,
          llSubtitleBatchEditParent, llSubtitleClearParent, llSubtitleTranslateParent, llTitleParent,
          rlVideoResolutionParent, seekBarPlayTime, subtitleBatchEditLayout, subtitleDisplayLayout,
          subtitleInputLayout, tvDurationDivisionLine, tvFullVideoPlayTime, tvFullVideoTotalTime,
          tvLoadingMessage, tvSubtitleLanguage, tvTranslateName, tvVideoExport, tvVideoName,
          tvVideoPlayTime, tvVideoResolution, tvVideoTotalTime, videoContainer);
    }
    // getResourceName converts the int id to a name of the form package:type/entry, so the message
    // shows which layout entry is absent; the id is the one from the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
