/*
 * Holds typed references to every view the recording screen's layout needs: record and sound
 * controls, engine and language settings, paired original and translated subtitle views, three
 * hint panels each with a close icon and a triangle icon, and error and duration texts. inflate
 * creates the layout under a FrameLayout root and passes it to bind. bind resolves each child by
 * ID in one fixed order and stops at the first missing one with a NullPointerException that names
 * it. Once bind returns, every field is non-null and points into the single inflated tree, and
 * rootView and rootContainer are the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.base.uinew.ShadowLayout;
import com.elsavia.film.base.widget.child.AudioCaptureAnimView;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.ui.recording.language.translate.SITranslateDisplayView;
import com.elsavia.simultaneous.interpretation.widget.SISubtitleScrollView;

/** 录音页面的视图绑定 */
@SuppressWarnings("all")
public final class RecordingBinding implements ViewBinding {
    /**
     * Top of the inflated tree. getRoot returns it typed as FrameLayout, narrowing the View return
     * type that ViewBinding declares.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AudioCaptureAnimView audioCaptureAnimView;

    @NonNull
    public final TextView audioRecordingDurationText;

    @NonNull
    public final ConstraintLayout bottomOperationLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ShadowLayout engineModeSettingLayout;

    @NonNull
    public final TextView engineNameText;

    @NonNull
    public final ImageView engineIcon;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final ImageView face2faceIcon;

    @NonNull
    public final LinearLayout faceGuidanceLayout;

    @NonNull
    public final ImageView faceGuidanceCloseIcon;

    @NonNull
    public final ImageView faceGuidanceTriangleIcon;

    @NonNull
    public final ImageView floatingIcon;

    @NonNull
    public final ImageView languageExchangeIcon;

    @NonNull
    public final LinearLayout languageSettingsLayout;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final LinearLayout openAudioGuidanceLayout;

    @NonNull
    public final ImageView openAudioGuidanceCloseIcon;

    @NonNull
    public final ImageView openAudioGuidanceTriangleIcon;

    @NonNull
    public final SISubtitleScrollView originalSubtitleView;

    @NonNull
    public final TextView originalLanguageNameText;

    @NonNull
    public final LinearLayout originalLanguageLayout;

    /**
     * Not found by ID. bind fills it with the root itself, so it is always the same object as
     * rootView and can never be the view reported as missing.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final ImageView recordingStartOrPauseIcon;

    @NonNull
    public final LinearLayout settingSoundDeviceGuidanceLayout;

    @NonNull
    public final ImageView settingSoundDeviceGuidanceCloseIcon;

    @NonNull
    public final ImageView settingSoundDeviceGuidanceTriangleIcon;

    @NonNull
    public final LottieAnimationView soundAnimView;

    @NonNull
    public final ImageView soundPauseIcon;

    @NonNull
    public final FrameLayout soundStartOrPauseLayout;

    @NonNull
    public final ImageView soundSettingsIcon;

    @NonNull
    public final TextView subtitleOriginalText;

    @NonNull
    public final ImageView subtitleScrollOperationIcon;

    @NonNull
    public final TextView subtitleTranslateText;

    @NonNull
    public final LinearLayout translateLanguageLayout;

    @NonNull
    public final TextView translateLanguageNameText;

    @NonNull
    public final SITranslateDisplayView translateDisplayView;

    @NonNull
    public final SISubtitleScrollView translateSubtitleView;

    /**
     * The parameters are positional, and their order differs from the field order above. There are
     * sixteen ImageView parameters, many of them adjacent. Swapping two still compiles but wires
     * each field to the other view, so any change here must be matched in the call at the end of
     * bind.
     */
    public RecordingBinding(@NonNull FrameLayout rootView,
                            @NonNull AudioCaptureAnimView audioCaptureAnimView,
                            @NonNull FrameLayout rootContainer,
                            @NonNull FrameLayout soundStartOrPauseLayout,
                            @NonNull ImageView closeIcon,
                            @NonNull ImageView engineIcon,
                            @NonNull ImageView face2faceIcon,
                            @NonNull ImageView faceGuidanceCloseIcon,
                            @NonNull ImageView faceGuidanceTriangleIcon,
                            @NonNull ImageView floatingIcon,
                            @NonNull ImageView languageExchangeIcon,
                            @NonNull ImageView moreIcon,
                            @NonNull ImageView openAudioGuidanceCloseIcon,
                            @NonNull ImageView openAudioGuidanceTriangleIcon,
                            @NonNull ImageView recordingStartOrPauseIcon,
                            @NonNull ImageView settingSoundDeviceGuidanceCloseIcon,
                            @NonNull ImageView settingSoundDeviceGuidanceTriangleIcon,
                            @NonNull LottieAnimationView soundAnimView,
                            @NonNull ImageView soundPauseIcon,
                            @NonNull ImageView soundSettingsIcon,
                            @NonNull ImageView subtitleScrollOperationIcon,
                            @NonNull ConstraintLayout bottomOperationLayout,
                            @NonNull ShadowLayout engineModeSettingLayout,
                            @NonNull LinearLayout faceGuidanceLayout,
                            @NonNull LinearLayout languageSettingsLayout,
                            @NonNull LinearLayout openAudioGuidanceLayout,
                            @NonNull LinearLayout originalLanguageLayout,
                            @NonNull LinearLayout settingSoundDeviceGuidanceLayout,
                            @NonNull LinearLayout translateLanguageLayout,
                            @NonNull SISubtitleScrollView originalSubtitleView,
                            @NonNull SISubtitleScrollView translateSubtitleView,
                            @NonNull SITranslateDisplayView translateDisplayView,
                            @NonNull TextView audioRecordingDurationText,
                            @NonNull TextView engineNameText,
                            @NonNull TextView errorMessageText,
                            @NonNull TextView originalLanguageNameText,
                            @NonNull TextView subtitleOriginalText,
                            @NonNull TextView subtitleTranslateText,
                            @NonNull TextView translateLanguageNameText) {
        // Every field is final and assigned once here, so a binding never changes which views it
        // refers to; the views themselves stay mutable.
        this.rootView = rootView;
        this.audioCaptureAnimView = audioCaptureAnimView;
        this.audioRecordingDurationText = audioRecordingDurationText;
        this.bottomOperationLayout = bottomOperationLayout;
        this.closeIcon = closeIcon;
        this.engineModeSettingLayout = engineModeSettingLayout;
        this.engineNameText = engineNameText;
        this.engineIcon = engineIcon;
        this.errorMessageText = errorMessageText;
        this.face2faceIcon = face2faceIcon;
        this.faceGuidanceLayout = faceGuidanceLayout;
        this.faceGuidanceCloseIcon = faceGuidanceCloseIcon;
        this.faceGuidanceTriangleIcon = faceGuidanceTriangleIcon;
        this.floatingIcon = floatingIcon;
        this.languageExchangeIcon = languageExchangeIcon;
        this.languageSettingsLayout = languageSettingsLayout;
        this.moreIcon = moreIcon;
        this.openAudioGuidanceLayout = openAudioGuidanceLayout;
        this.openAudioGuidanceCloseIcon = openAudioGuidanceCloseIcon;
        this.openAudioGuidanceTriangleIcon = openAudioGuidanceTriangleIcon;
        this.originalSubtitleView = originalSubtitleView;
        this.originalLanguageNameText = originalLanguageNameText;
        this.originalLanguageLayout = originalLanguageLayout;
        this.rootContainer = rootContainer;
        this.recordingStartOrPauseIcon = recordingStartOrPauseIcon;
        this.settingSoundDeviceGuidanceLayout = settingSoundDeviceGuidanceLayout;
        this.settingSoundDeviceGuidanceCloseIcon = settingSoundDeviceGuidanceCloseIcon;
        this.settingSoundDeviceGuidanceTriangleIcon = settingSoundDeviceGuidanceTriangleIcon;
        this.soundAnimView = soundAnimView;
        this.soundPauseIcon = soundPauseIcon;
        this.soundStartOrPauseLayout = soundStartOrPauseLayout;
        this.soundSettingsIcon = soundSettingsIcon;
        this.subtitleOriginalText = subtitleOriginalText;
        this.subtitleScrollOperationIcon = subtitleScrollOperationIcon;
        this.subtitleTranslateText = subtitleTranslateText;
        this.translateLanguageLayout = translateLanguageLayout;
        this.translateLanguageNameText = translateLanguageNameText;
        this.translateDisplayView = translateDisplayView;
        this.translateSubtitleView = translateSubtitleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without layout params from any
     * container and is left unattached; placing getRoot is up to the caller.
     */
    @NonNull
    public static RecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordingBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, so bind searches and casts
        // that root and not parent. When a parent is given, it still supplies the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.film_si_activity_recording, parent, false);
        // A true attachToParent requires a non-null parent, which is dereferenced on the next
        // line. The single-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordingBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order from here, which is also the order of failure: if
            // several IDs are absent, only the first one reached is reported.
            id = R.id.audio_capture_anim_view;
            // findChildViewById searches the root's descendants, not the root itself. Its generic
            // result is cast to the declared type at this assignment, so a view with the right ID
            // but the wrong class throws ClassCastException instead of reaching the missing-ID
            // report.
            AudioCaptureAnimView audioCaptureAnimView = ViewBindings.findChildViewById(rootView, id);
            if (audioCaptureAnimView == null) {
                break missingId;
            }

            // The cast runs only after the first lookup succeeded. A root that is not a
            // FrameLayout fails here with ClassCastException, before any later child is checked.
            FrameLayout rootContainer = (FrameLayout) rootView;

            // A FrameLayout inside the tree, separate from the root even though both share that
            // class.
            id = R.id.fl_sound_start_or_pause;
            FrameLayout soundStartOrPauseLayout = ViewBindings.findChildViewById(rootView, id);
            if (soundStartOrPauseLayout == null) {
                break missingId;
            }

            // iv_close is also used in the other bindings' layouts; each bind searches only its
            // own root, so the shared name does not cause a collision.
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_engine_icon;
            ImageView engineIcon = ViewBindings.findChildViewById(rootView, id);
            if (engineIcon == null) {
                break missingId;
            }

            id = R.id.iv_face2face;
            ImageView face2faceIcon = ViewBindings.findChildViewById(rootView, id);
            if (face2faceIcon == null) {
                break missingId;
            }

            // This block and the next one are the close and triangle icons of the face hint. Their
            // parent LinearLayout is looked up later among the ll_ IDs, so the icons are checked
            // before their container.
            id = R.id.iv_face_guidance_close;
            ImageView faceGuidanceCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (faceGuidanceCloseIcon == null) {
                break missingId;
            }

            id = R.id.iv_face_guidance_triangle;
            ImageView faceGuidanceTriangleIcon = ViewBindings.findChildViewById(rootView, id);
            if (faceGuidanceTriangleIcon == null) {
                break missingId;
            }

            id = R.id.iv_floating;
            ImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingIcon == null) {
                break missingId;
            }

            id = R.id.iv_language_exchange;
            ImageView languageExchangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (languageExchangeIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            // The same close-and-triangle pair for the open-audio-play hint; its parent is checked
            // later at ll_open_audio_play_guidance_parent.
            id = R.id.iv_open_audio_play_guidance_close;
            ImageView openAudioGuidanceCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (openAudioGuidanceCloseIcon == null) {
                break missingId;
            }

            id = R.id.iv_open_audio_play_guidance_triangle;
            ImageView openAudioGuidanceTriangleIcon = ViewBindings.findChildViewById(rootView, id);
            if (openAudioGuidanceTriangleIcon == null) {
                break missingId;
            }

            id = R.id.iv_recording_start_or_pause;
            ImageView recordingStartOrPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordingStartOrPauseIcon == null) {
                break missingId;
            }

            // The third close-and-triangle pair; its parent is checked later at
            // ll_setting_sound_device_guidance_parent.
            id = R.id.iv_setting_sound_device_guidance_close;
            ImageView settingSoundDeviceGuidanceCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingSoundDeviceGuidanceCloseIcon == null) {
                break missingId;
            }

            id = R.id.iv_setting_sound_device_guidance_triangle;
            ImageView settingSoundDeviceGuidanceTriangleIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingSoundDeviceGuidanceTriangleIcon == null) {
                break missingId;
            }

            // Whatever the iv_ prefix suggests, the view must be a LottieAnimationView or a
            // subclass, because the assignment casts to that type.
            id = R.id.iv_sound_anim;
            LottieAnimationView soundAnimView = ViewBindings.findChildViewById(rootView, id);
            if (soundAnimView == null) {
                break missingId;
            }

            id = R.id.iv_sound_pause;
            ImageView soundPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundPauseIcon == null) {
                break missingId;
            }

            id = R.id.iv_sound_settings;
            ImageView soundSettingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundSettingsIcon == null) {
                break missingId;
            }

            id = R.id.iv_subtitle_scroll_operation;
            ImageView subtitleScrollOperationIcon = ViewBindings.findChildViewById(rootView, id);
            if (subtitleScrollOperationIcon == null) {
                break missingId;
            }

            // Cast to ConstraintLayout whatever the ll_ prefix suggests; the layout must declare a
            // ConstraintLayout or a subclass under this ID.
            id = R.id.ll_bottom_operation_parent;
            ConstraintLayout bottomOperationLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperationLayout == null) {
                break missingId;
            }

            // Must be a ShadowLayout or a subclass; nothing else about the view is checked here.
            id = R.id.ll_engine_mode_setting_parent;
            ShadowLayout engineModeSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (engineModeSettingLayout == null) {
                break missingId;
            }

            id = R.id.ll_face_guidance_parent;
            LinearLayout faceGuidanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceGuidanceLayout == null) {
                break missingId;
            }

            id = R.id.ll_language_settings;
            LinearLayout languageSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageSettingsLayout == null) {
                break missingId;
            }

            id = R.id.ll_open_audio_play_guidance_parent;
            LinearLayout openAudioGuidanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (openAudioGuidanceLayout == null) {
                break missingId;
            }

            // The original and translate sides each have a parent layout, a subtitle scroll view,
            // a subtitle text and a language name text, matched by their _original and _translate
            // IDs further down.
            id = R.id.ll_original_language_parent;
            LinearLayout originalLanguageLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalLanguageLayout == null) {
                break missingId;
            }

            id = R.id.ll_setting_sound_device_guidance_parent;
            LinearLayout settingSoundDeviceGuidanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingSoundDeviceGuidanceLayout == null) {
                break missingId;
            }

            id = R.id.ll_translate_language_parent;
            LinearLayout translateLanguageLayout = ViewBindings.findChildViewById(rootView, id);
            if (translateLanguageLayout == null) {
                break missingId;
            }

            // This and the next lookup use the same SISubtitleScrollView class. Only presence and
            // type are checked, so if the two IDs were swapped in the layout, bind would still
            // succeed with the views exchanged.
            id = R.id.sv_subtitle_original;
            SISubtitleScrollView originalSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (originalSubtitleView == null) {
                break missingId;
            }

            id = R.id.sv_subtitle_translate;
            SISubtitleScrollView translateSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (translateSubtitleView == null) {
                break missingId;
            }

            // Must be an SITranslateDisplayView or a subclass, since the assignment casts to that
            // type.
            id = R.id.translate_display_view;
            SITranslateDisplayView translateDisplayView = ViewBindings.findChildViewById(rootView, id);
            if (translateDisplayView == null) {
                break missingId;
            }

            // The seven TextView lookups from here on share one type. A mix-up between their IDs
            // in the layout therefore shows only on screen and never raises an exception here.
            id = R.id.tv_audio_recording_duration;
            TextView audioRecordingDurationText = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordingDurationText == null) {
                break missingId;
            }

            id = R.id.tv_engine_name;
            TextView engineNameText = ViewBindings.findChildViewById(rootView, id);
            if (engineNameText == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageText == null) {
                break missingId;
            }

            id = R.id.tv_original_language_name;
            TextView originalLanguageNameText = ViewBindings.findChildViewById(rootView, id);
            if (originalLanguageNameText == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_original;
            TextView subtitleOriginalText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleOriginalText == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_translate;
            TextView subtitleTranslateText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTranslateText == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all 37 looked-up views exist and have
            // matching types.
            id = R.id.tv_translate_language_name;
            TextView translateLanguageNameText = ViewBindings.findChildViewById(rootView, id);
            if (translateLanguageNameText == null) {
                break missingId;
            }

            // rootView is cast again and passed as the root, and the same object also arrives
            // through rootContainer. The argument order follows the constructor, not the lookup
            // order.
            return new RecordingBinding((FrameLayout) rootView, audioCaptureAnimView,
                    rootContainer, soundStartOrPauseLayout, closeIcon, engineIcon,
                    face2faceIcon, faceGuidanceCloseIcon, faceGuidanceTriangleIcon,
                    floatingIcon, languageExchangeIcon, moreIcon,
                    openAudioGuidanceCloseIcon, openAudioGuidanceTriangleIcon,
                    recordingStartOrPauseIcon, settingSoundDeviceGuidanceCloseIcon,
                    settingSoundDeviceGuidanceTriangleIcon, soundAnimView, soundPauseIcon,
                    soundSettingsIcon, subtitleScrollOperationIcon, bottomOperationLayout,
                    engineModeSettingLayout, faceGuidanceLayout, languageSettingsLayout,
                    openAudioGuidanceLayout, originalLanguageLayout,
                    settingSoundDeviceGuidanceLayout, translateLanguageLayout,
                    originalSubtitleView, translateSubtitleView, translateDisplayView,
                    audioRecordingDurationText, engineNameText, errorMessageText,
                    originalLanguageNameText, subtitleOriginalText, subtitleTranslateText,
                    translateLanguageNameText);
        }
        // Reached only through a break, with id still holding the failing lookup. For example, if
        // everything before tv_engine_name exists but tv_engine_name does not, the message ends in
        // "id/tv_engine_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
