/*
 * Binds the record frame layout, a RelativeLayout root carrying bg plus eight typed views: a
 * FocusMarkerLayout, a Camera2GLSurfaceView, two ImageViews, two TextViews and two TextSwitchers.
 * Both inflate overloads end in bind. bind looks up the nine ids one after another below the root
 * and builds the binding only if every lookup succeeds; the first missing id is resolved to its
 * resource name and thrown as a NullPointerException. The Camera2GLSurfaceView imported here comes
 * from the com.elsavia.meida.recorder.opengl package.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.FocusMarkerLayout;
import com.elsavia.meida.recorder.opengl.Camera2GLSurfaceView;

public final class LayoutRecordFrameViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final FocusMarkerLayout cameraFocusMarker;

  @NonNull
  public final Camera2GLSurfaceView cameraGlSurfaceView;

  @NonNull
  public final ImageView fullBlurImageView;

  @NonNull
  public final ImageView ivAudioBackground;

  @NonNull
  public final TextView recordTxtCountTime;

  @NonNull
  public final TextView recordTxtSubtitleRecognize;

  /**
   * A TextSwitcher holds two child views and swaps between them, so it is a ViewGroup rather than
   * a TextView like recordTxtSubtitleRecognize.
   */
  @NonNull
  public final TextSwitcher tsSubtitleRecognize;

  @NonNull
  public final TextSwitcher tsSubtitleTranslate;

  @NonNull
  public static LayoutRecordFrameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; a true attachToParent adds the root through parent.addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_record_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordFrameViewBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declared order, and each sets id first. A layout lacking only
    // ts_subtitle_translate still resolves the eight earlier views before breaking, and the
    // message then names ts_subtitle_translate.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.camera_focus_marker;
      FocusMarkerLayout cameraFocusMarker = ViewBindings.findChildViewById(rootView, id);
      if (cameraFocusMarker == null) {
        break missingId;
      }

      id = R.id.camera_gl_surface_view;
      // findChildViewById is generic, so a view with this id but of another class surfaces as a
      // ClassCastException on this assignment, not as the missing-view exception.
      Camera2GLSurfaceView cameraGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.full_blur_image_view;
      ImageView fullBlurImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullBlurImageView == null) {
        break missingId;
      }

      // The record-audio layout uses this id too; each bind call searches only its own root, so
      // the two bindings do not share the view.
      id = R.id.iv_audio_background;
      ImageView ivAudioBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBackground == null) {
        break missingId;
      }

      id = R.id.record_txt_count_time;
      TextView recordTxtCountTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTxtCountTime == null) {
        break missingId;
      }

      id = R.id.record_txt_subtitle_recognize;
      TextView recordTxtSubtitleRecognize = ViewBindings.findChildViewById(rootView, id);
      if (recordTxtSubtitleRecognize == null) {
        break missingId;
      }

      id = R.id.ts_subtitle_recognize;
      TextSwitcher tsSubtitleRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tsSubtitleRecognize == null) {
        break missingId;
      }

      id = R.id.ts_subtitle_translate;
      TextSwitcher tsSubtitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tsSubtitleTranslate == null) {
        break missingId;
      }

      return new LayoutRecordFrameViewBinding((RelativeLayout) rootView, bg, cameraFocusMarker,
          cameraGlSurfaceView, fullBlurImageView, ivAudioBackground, recordTxtCountTime,
          recordTxtSubtitleRecognize, tsSubtitleRecognize, tsSubtitleTranslate);
    }
    // getResourceName converts the int id to a package:type/name string, and the
    // NullPointerException carries it as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private constructor: only bind calls it, after all nine lookups returned non-null.
   */
  private LayoutRecordFrameViewBinding(@NonNull RelativeLayout rootView, @NonNull View bg,
      @NonNull FocusMarkerLayout cameraFocusMarker,
      @NonNull Camera2GLSurfaceView cameraGlSurfaceView, @NonNull ImageView fullBlurImageView,
      @NonNull ImageView ivAudioBackground, @NonNull TextView recordTxtCountTime,
      @NonNull TextView recordTxtSubtitleRecognize, @NonNull TextSwitcher tsSubtitleRecognize,
      @NonNull TextSwitcher tsSubtitleTranslate) {
    this.rootView = rootView;
    this.bg = bg;
    this.cameraFocusMarker = cameraFocusMarker;
    this.cameraGlSurfaceView = cameraGlSurfaceView;
    this.fullBlurImageView = fullBlurImageView;
    this.ivAudioBackground = ivAudioBackground;
    this.recordTxtCountTime = recordTxtCountTime;
    this.recordTxtSubtitleRecognize = recordTxtSubtitleRecognize;
    this.tsSubtitleRecognize = tsSubtitleRecognize;
    this.tsSubtitleTranslate = tsSubtitleTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
