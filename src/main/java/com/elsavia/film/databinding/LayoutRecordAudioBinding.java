/*
 * Binds the record-audio layout: a RelativeLayout root holding a background ImageView, a nested
 * RelativeLayout rlSizeParent, and two LineTextViews, tvAudioSubtitleRecognize and
 * tvAudioSubtitleTranslate. inflate builds the tree and calls bind. bind looks up the four
 * children in order and either constructs the binding with all of them or throws naming the first
 * absent id.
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
import com.elsavia.film.ui.business.films.record.LineTextView;

public final class LayoutRecordAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudioBackground;

  /**
   * A RelativeLayout distinct from the root; bind finds it by id among the root's descendants, not
   * as the root itself.
   */
  @NonNull
  public final RelativeLayout rlSizeParent;

  @NonNull
  public final LineTextView tvAudioSubtitleRecognize;

  @NonNull
  public final LineTextView tvAudioSubtitleTranslate;

  @NonNull
  public static LayoutRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_record_audio, parent, false);
    // With attachToParent true the root is added through addView, so a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent:
      // iv_audio_background first, then rl_size_parent, then the two subtitle views.
      id = R.id.iv_audio_background;
      ImageView ivAudioBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBackground == null) {
        break missingId;
      }

      id = R.id.rl_size_parent;
      RelativeLayout rlSizeParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSizeParent == null) {
        break missingId;
      }

      id = R.id.tv_audio_subtitle_recognize;
      LineTextView tvAudioSubtitleRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSubtitleRecognize == null) {
        break missingId;
      }

      id = R.id.tv_audio_subtitle_translate;
      LineTextView tvAudioSubtitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSubtitleTranslate == null) {
        break missingId;
      }

      return new LayoutRecordAudioBinding((RelativeLayout) rootView, ivAudioBackground, rlSizeParent,
          tvAudioSubtitleRecognize, tvAudioSubtitleTranslate);
    }
    // Reached only through break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so every instance has passed bind's checks and all its fields are non-null.
   */
  private LayoutRecordAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioBackground, @NonNull RelativeLayout rlSizeParent,
      @NonNull LineTextView tvAudioSubtitleRecognize, @NonNull LineTextView tvAudioSubtitleTranslate) {
    this.rootView = rootView;
    this.ivAudioBackground = ivAudioBackground;
    this.rlSizeParent = rlSizeParent;
    this.tvAudioSubtitleRecognize = tvAudioSubtitleRecognize;
    this.tvAudioSubtitleTranslate = tvAudioSubtitleTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
