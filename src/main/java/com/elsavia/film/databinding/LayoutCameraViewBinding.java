/*
 * Binds a layout with a RelativeLayout root and 45 required child views, several of them typed as
 * the app's own widget classes. inflate inflates the layout, attaches it if asked, and hands the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first null. Only
 * after all lookups pass does it cast the root and call the private constructor. Every field is
 * final and set once there, so a binding either holds all 45 views or is never created.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.VolumeView;
import com.elsavia.film.ui.business.films.record.LineTextView;
import com.elsavia.film.ui.business.films.record.RecordAudioView;
import com.elsavia.film.ui.widget.DeviceBatteryView;
import com.elsavia.film.ui.widget.ErrorView;
import com.elsavia.film.ui.widget.FocusMarkerLayout;
import com.elsavia.film.ui.widget.RingProgress;
import com.elsavia.film.ui.widget.RoundedGigImageView;
import com.elsavia.film.ui.widget.SensorButton;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;

/**
 * Field types must match the real views in the layout. bind assigns each lookup to a variable of
 * the field's type, so a mismatch throws ClassCastException inside bind rather than the
 * missing-view exception.
 */
public final class LayoutCameraViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any kind of view under this id satisfies bind; the same holds for
   * viewAudioEmpty and viewVideoEmpty.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final FocusMarkerLayout cameraFocusMarker;

  /**
   * bind only finds and stores this view and calls nothing on it; the same holds for every other
   * field, so any setup is left to the code that uses the binding.
   */
  @NonNull
  public final Camera2GLSurfaceView cameraGlSurfaceView;

  /**
   * Each field maps to the id made from its name in lower snake case, for example cameraTxtZoom to
   * camera_txt_zoom. Renaming an id in the layout means changing the matching lookup in bind.
   */
  @NonNull
  public final TextView cameraTxtZoom;

  @NonNull
  public final ConstraintLayout clSubtitleTransfer;

  /**
   * Typed LinearLayout, so the view under this id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout clVideoRecordSettingParent;

  @NonNull
  public final SensorButton controlBeautyBtn;

  @NonNull
  public final ImageView controlSetting;

  @NonNull
  public final ImageView controlSwitch;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout flHardwareConnectParent;

  @NonNull
  public final ImageView fullBlurImageView;

  @NonNull
  public final ImageView ivAudioBackground;

  @NonNull
  public final ImageView ivAudioSelectBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHardwareConnect;

  @NonNull
  public final RoundedGigImageView ivRecordLoading;

  @NonNull
  public final ImageView ivRecordSave;

  @NonNull
  public final ImageView ivRecordStartOrPause;

  @NonNull
  public final ImageView ivSubtitleTransferTag;

  @NonNull
  public final LinearLayout llBackAnimationParent;

  @NonNull
  public final LinearLayout llBackControlParent;

  @NonNull
  public final LinearLayout llRecordingTimeParent;

  @NonNull
  public final LinearLayout llVideoSubtitleParent;

  /**
   * rbAudio and rbVideo are found separately from rgMediaType, each by its own id anywhere below
   * the root, so bind does not check that they sit inside the group.
   */
  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecordAudioView recordAudioView;

  @NonNull
  public final DeviceBatteryView recordDeviceBatteryContainer;

  @NonNull
  public final ImageView recordImgHeartbeat;

  @NonNull
  public final RingProgress recordProgress;

  @NonNull
  public final TextView recordTxtCountTime;

  @NonNull
  public final TextView recordTxtSubtitleRecognize;

  @NonNull
  public final TextView recordTxtTime;

  @NonNull
  public final RadioGroup rgMediaType;

  @NonNull
  public final RelativeLayout rlRecordButton;

  @NonNull
  public final RelativeLayout rlVideoRecordParent;

  @NonNull
  public final TextView tvAiSubtitle;

  @NonNull
  public final TextView tvHardwareAudioBeautify;

  @NonNull
  public final TextView tvLanguageAudio;

  @NonNull
  public final TextView tvLanguageVideo;

  /**
   * tvSubtitleRecognize and tvSubtitleTranslate share the LineTextView type, so swapping their ids
   * in bind would still compile but would bind each field to the other view.
   */
  @NonNull
  public final LineTextView tvSubtitleRecognize;

  @NonNull
  public final LineTextView tvSubtitleTranslate;

  @NonNull
  public final View viewAudioEmpty;

  @NonNull
  public final View viewVideoEmpty;

  @NonNull
  public final VolumeView volumeView;

  /**
   * Private and reached only from bind after every lookup has passed, so no argument is null. The
   * parameters follow the field order and the order of the bind call. Swapping two parameters of
   * the same type, such as two ImageViews, would compile but would store the wrong view in each
   * field.
   */
  private LayoutCameraViewBinding(@NonNull RelativeLayout rootView, @NonNull View bg,
      @NonNull FocusMarkerLayout cameraFocusMarker,
      @NonNull Camera2GLSurfaceView cameraGlSurfaceView, @NonNull TextView cameraTxtZoom,
      @NonNull ConstraintLayout clSubtitleTransfer,
      @NonNull LinearLayout clVideoRecordSettingParent, @NonNull SensorButton controlBeautyBtn,
      @NonNull ImageView controlSetting, @NonNull ImageView controlSwitch,
      @NonNull ErrorView errorView, @NonNull FrameLayout flHardwareConnectParent,
      @NonNull ImageView fullBlurImageView, @NonNull ImageView ivAudioBackground,
      @NonNull ImageView ivAudioSelectBackground, @NonNull ImageView ivClose,
      @NonNull ImageView ivHardwareConnect, @NonNull RoundedGigImageView ivRecordLoading,
      @NonNull ImageView ivRecordSave, @NonNull ImageView ivRecordStartOrPause,
      @NonNull ImageView ivSubtitleTransferTag, @NonNull LinearLayout llBackAnimationParent,
      @NonNull LinearLayout llBackControlParent, @NonNull LinearLayout llRecordingTimeParent,
      @NonNull LinearLayout llVideoSubtitleParent, @NonNull RadioButton rbAudio,
      @NonNull RadioButton rbVideo, @NonNull RecordAudioView recordAudioView,
      @NonNull DeviceBatteryView recordDeviceBatteryContainer,
      @NonNull ImageView recordImgHeartbeat, @NonNull RingProgress recordProgress,
      @NonNull TextView recordTxtCountTime, @NonNull TextView recordTxtSubtitleRecognize,
      @NonNull TextView recordTxtTime, @NonNull RadioGroup rgMediaType,
      @NonNull RelativeLayout rlRecordButton, @NonNull RelativeLayout rlVideoRecordParent,
      @NonNull TextView tvAiSubtitle, @NonNull TextView tvHardwareAudioBeautify,
      @NonNull TextView tvLanguageAudio, @NonNull TextView tvLanguageVideo,
      @NonNull LineTextView tvSubtitleRecognize, @NonNull LineTextView tvSubtitleTranslate,
      @NonNull View viewAudioEmpty, @NonNull View viewVideoEmpty,
      @NonNull VolumeView volumeView) {
    // Each assignment stores the reference as given; the views are not copied or wrapped.
    this.rootView = rootView;
    this.bg = bg;
    this.cameraFocusMarker = cameraFocusMarker;
    this.cameraGlSurfaceView = cameraGlSurfaceView;
    this.cameraTxtZoom = cameraTxtZoom;
    this.clSubtitleTransfer = clSubtitleTransfer;
    this.clVideoRecordSettingParent = clVideoRecordSettingParent;
    this.controlBeautyBtn = controlBeautyBtn;
    this.controlSetting = controlSetting;
    this.controlSwitch = controlSwitch;
    this.errorView = errorView;
    this.flHardwareConnectParent = flHardwareConnectParent;
    this.fullBlurImageView = fullBlurImageView;
    this.ivAudioBackground = ivAudioBackground;
    this.ivAudioSelectBackground = ivAudioSelectBackground;
    this.ivClose = ivClose;
    this.ivHardwareConnect = ivHardwareConnect;
    this.ivRecordLoading = ivRecordLoading;
    this.ivRecordSave = ivRecordSave;
    this.ivRecordStartOrPause = ivRecordStartOrPause;
    this.ivSubtitleTransferTag = ivSubtitleTransferTag;
    this.llBackAnimationParent = llBackAnimationParent;
    this.llBackControlParent = llBackControlParent;
    this.llRecordingTimeParent = llRecordingTimeParent;
    this.llVideoSubtitleParent = llVideoSubtitleParent;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.recordAudioView = recordAudioView;
    this.recordDeviceBatteryContainer = recordDeviceBatteryContainer;
    this.recordImgHeartbeat = recordImgHeartbeat;
    this.recordProgress = recordProgress;
    this.recordTxtCountTime = recordTxtCountTime;
    this.recordTxtSubtitleRecognize = recordTxtSubtitleRecognize;
    this.recordTxtTime = recordTxtTime;
    this.rgMediaType = rgMediaType;
    this.rlRecordButton = rlRecordButton;
    this.rlVideoRecordParent = rlVideoRecordParent;
    this.tvAiSubtitle = tvAiSubtitle;
    this.tvHardwareAudioBeautify = tvHardwareAudioBeautify;
    this.tvLanguageAudio = tvLanguageAudio;
    this.tvLanguageVideo = tvLanguageVideo;
    this.tvSubtitleRecognize = tvSubtitleRecognize;
    this.tvSubtitleTranslate = tvSubtitleTranslate;
    this.viewAudioEmpty = viewAudioEmpty;
    this.viewVideoEmpty = viewVideoEmpty;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed in by bind, typed more narrowly than ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root element are not applied, and the
    // binding comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_camera_view, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump past the return, with id still set to the id
    // that was just tried.
    missingId: {
      // Lookups follow the alphabetical order of the id names, so when several views are missing
      // only the first in that order is named, and fixing it can reveal the next.
      id = R.id.bg;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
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
      // The result is assigned to the declared type without a check, so a view of another class
      // under this id throws ClassCastException on this line.
      Camera2GLSurfaceView cameraGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.camera_txt_zoom;
      TextView cameraTxtZoom = ViewBindings.findChildViewById(rootView, id);
      if (cameraTxtZoom == null) {
        break missingId;
      }

      id = R.id.cl_subtitle_transfer;
      ConstraintLayout clSubtitleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitleTransfer == null) {
        break missingId;
      }

      id = R.id.cl_video_record_setting_parent;
      LinearLayout clVideoRecordSettingParent = ViewBindings.findChildViewById(rootView, id);
      if (clVideoRecordSettingParent == null) {
        break missingId;
      }

      id = R.id.control_beauty_btn;
      SensorButton controlBeautyBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBeautyBtn == null) {
        break missingId;
      }

      id = R.id.control_setting;
      ImageView controlSetting = ViewBindings.findChildViewById(rootView, id);
      if (controlSetting == null) {
        break missingId;
      }

      id = R.id.control_switch;
      ImageView controlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (controlSwitch == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_hardware_connect_parent;
      FrameLayout flHardwareConnectParent = ViewBindings.findChildViewById(rootView, id);
      if (flHardwareConnectParent == null) {
        break missingId;
      }

      id = R.id.full_blur_image_view;
      ImageView fullBlurImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullBlurImageView == null) {
        break missingId;
      }

      id = R.id.iv_audio_background;
      ImageView ivAudioBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBackground == null) {
        break missingId;
      }

      id = R.id.iv_audio_select_background;
      ImageView ivAudioSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSelectBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hardware_connect;
      ImageView ivHardwareConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivHardwareConnect == null) {
        break missingId;
      }

      id = R.id.iv_record_loading;
      RoundedGigImageView ivRecordLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLoading == null) {
        break missingId;
      }

      id = R.id.iv_record_save;
      ImageView ivRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordSave == null) {
        break missingId;
      }

      id = R.id.iv_record_start_or_pause;
      ImageView ivRecordStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStartOrPause == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_transfer_tag;
      ImageView ivSubtitleTransferTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleTransferTag == null) {
        break missingId;
      }

      id = R.id.ll_back_animation_parent;
      LinearLayout llBackAnimationParent = ViewBindings.findChildViewById(rootView, id);
      if (llBackAnimationParent == null) {
        break missingId;
      }

      id = R.id.ll_back_control_parent;
      LinearLayout llBackControlParent = ViewBindings.findChildViewById(rootView, id);
      if (llBackControlParent == null) {
        break missingId;
      }

      id = R.id.ll_recording_time_parent;
      LinearLayout llRecordingTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTimeParent == null) {
        break missingId;
      }

      id = R.id.ll_video_subtitle_parent;
      LinearLayout llVideoSubtitleParent = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSubtitleParent == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.record_audio_view;
      RecordAudioView recordAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.record_device_battery_container;
      DeviceBatteryView recordDeviceBatteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordDeviceBatteryContainer == null) {
        break missingId;
      }

      id = R.id.record_img_heartbeat;
      ImageView recordImgHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (recordImgHeartbeat == null) {
        break missingId;
      }

      id = R.id.record_progress;
      RingProgress recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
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

      id = R.id.record_txt_time;
      TextView recordTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTxtTime == null) {
        break missingId;
      }

      id = R.id.rg_media_type;
      // rg_media_type is looked up after rb_audio and rb_video, so if the group and both buttons
      // are all absent, the message names rb_audio.
      RadioGroup rgMediaType = ViewBindings.findChildViewById(rootView, id);
      if (rgMediaType == null) {
        break missingId;
      }

      id = R.id.rl_record_button;
      RelativeLayout rlRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordButton == null) {
        break missingId;
      }

      id = R.id.rl_video_record_parent;
      RelativeLayout rlVideoRecordParent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRecordParent == null) {
        break missingId;
      }

      id = R.id.tv_ai_subtitle;
      TextView tvAiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hardware_audio_beautify;
      TextView tvHardwareAudioBeautify = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareAudioBeautify == null) {
        break missingId;
      }

      id = R.id.tv_language_audio;
      TextView tvLanguageAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageAudio == null) {
        break missingId;
      }

      id = R.id.tv_language_video;
      TextView tvLanguageVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageVideo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_recognize;
      LineTextView tvSubtitleRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleRecognize == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_translate;
      LineTextView tvSubtitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTranslate == null) {
        break missingId;
      }

      id = R.id.view_audio_empty;
      View viewAudioEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioEmpty == null) {
        break missingId;
      }

      id = R.id.view_video_empty;
      View viewVideoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoEmpty == null) {
        break missingId;
      }

      id = R.id.volume_view;
      VolumeView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here. The argument order must match the constructor exactly.
      return new LayoutCameraViewBinding((RelativeLayout) rootView, bg, cameraFocusMarker,
          cameraGlSurfaceView, cameraTxtZoom, clSubtitleTransfer, clVideoRecordSettingParent,
          controlBeautyBtn, controlSetting, controlSwitch, errorView, flHardwareConnectParent,
          fullBlurImageView, ivAudioBackground, ivAudioSelectBackground, ivClose,
          ivHardwareConnect, ivRecordLoading, ivRecordSave, ivRecordStartOrPause,
          ivSubtitleTransferTag, llBackAnimationParent, llBackControlParent, llRecordingTimeParent,
          llVideoSubtitleParent, rbAudio, rbVideo, recordAudioView, recordDeviceBatteryContainer,
          recordImgHeartbeat, recordProgress, recordTxtCountTime, recordTxtSubtitleRecognize,
          recordTxtTime, rgMediaType, rlRecordButton, rlVideoRecordParent, tvAiSubtitle,
          tvHardwareAudioBeautify, tvLanguageAudio, tvLanguageVideo, tvSubtitleRecognize,
          tvSubtitleTranslate, viewAudioEmpty, viewVideoEmpty, volumeView);
    }
    // Example: if bg and camera_focus_marker are found but camera_gl_surface_view is not, id holds
    // R.id.camera_gl_surface_view. getResourceName then returns that id's full name in the
    // package:type/entry form, which ends in id/camera_gl_surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // it get this message format.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
