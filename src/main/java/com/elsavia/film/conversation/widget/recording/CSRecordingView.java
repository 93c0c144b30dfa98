/*
 * A record button driven by a numeric status. User taps, the end of each one-shot Lottie animation
 * and outside calls all go through setRecordingStatus, which stores the status, redraws the child
 * views and tells the OnRecordingClickListener. A typical run starts at 1; a tap moves to 2 and
 * calls onStartRecording. The end of that animation moves to 3, and setConnectStatus(true) moves
 * to 4, where feedAudioData drives the volume bars. A tap or startTranslation moves to 5 and calls
 * onStopRecording, onTranslateDone moves to 6, and its animation end returns to 1. stopRecording
 * or a lost connection jumps to 7, whose animation end also returns to 1.
 */
package com.elsavia.film.conversation.widget.recording;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import ui.ViewUtils;

import listener.OnClickLanguageListener;
import listener.OnRecordingClickListener;

import binding.RecordingViewBinding;

public class CSRecordingView extends LinearLayout {
    public final RecordingViewBinding binding;
    /**
     * Read from the recordingType XML attribute, default 1; the value 1 selects the Chinese hint
     * and the plain animations, and any other value selects the English hint and the "_up"
     * animations.
     */
    public final int recordingType;
    /**
     * 0-Initial, 1-Ready, 2-Start animation, 3-Loading, 4-Recording, 5-Translating, 6-Done, 7-Ending
     */
    public int recordingStatus = 0;
    public OnRecordingClickListener recordingListener;
    public OnClickLanguageListener languageListener;

    public CSRecordingView(Context context) {
        this(context, null);
    }

    public CSRecordingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CSRecordingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ElsaviaCSRecoringView);
        recordingType = array.getInt(R.styleable.ElsaviaCSRecoringView_recordingType, 1);
        array.recycle();

        LayoutInflater.from(context).inflate(R.layout.film_cs_layout_recording_view, this);
        setOrientation(LinearLayout.VERTICAL);
        binding = RecordingViewBinding.bind(this);
        // Moves from 0 to 1, which shows the first frame of the begin animation and calls no
        // listener, because only 3 to 1 reports a cancel.
        setRecordingStatus(1);
        if (recordingType == 1) {
            ViewUtils.setText(binding.tvHint, "点击完成");
        } else {
            ViewUtils.setText(binding.tvHint, "Click to stop");
        }
        ViewUtils.setOnClick(binding.layoutRecording, this::onPrimaryClick);
        // One-shot animations advance the state when they finish: the end of 2 leads to loading,
        // and the ends of 6 and 7 return to ready.
        binding.lottieRecording.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (recordingStatus == 2) {
                    setRecordingStatus(3);
                } else if (recordingStatus == 6 || recordingStatus == 7) {
                    setRecordingStatus(1);
                }
            }
        });
        ViewUtils.setOnClick(binding.layoutLanguage, this::onLanguageClick);
    }

    private void onPrimaryClick(View v) {
        // Taps in 1 or 6 start a recording, taps in 2 or 3 return to ready, and a tap in 4 moves
        // on to translating; 0, 5 and 7 ignore taps.
        switch (recordingStatus) {
            case 1:
            case 6:
                setRecordingStatus(2);
                break;
            case 2:
            case 3:
                setRecordingStatus(1);
                break;
            case 4:
                setRecordingStatus(5);
                break;
            default:
            case 5:
                break;
        }
    }

    private void onLanguageClick(View v) {
        if (null != languageListener) {
            languageListener.onClickLanguage(recordingType);
        }
    }

    /**
     * Switches to the given status, updates the views and notifies the listener
     */
    private void setRecordingStatus(int status) {
        int oldStatus = recordingStatus;
        // Stored before the updates below, so feedAudioData(0, null) sees the new status and
        // resets the volume bars only when the status becomes 4.
        recordingStatus = status;
        updateStatusViews(status);
        // Feed audio data with 0-value first to reset the volume animation state
        feedAudioData(0, null);
        notifyStatusChanged(oldStatus, status);
    }

    public void startTranslation() {
        // An outside trigger for the same 4 to 5 step that a tap makes, including the
        // onStopRecording call.
        if (recordingStatus == 4) {
            setRecordingStatus(5);
        }
    }

    public final void setHintVisible(boolean visible) {
        // Status 4 switches to the hint and status 1 back to the language picker; every other
        // status keeps the last choice.
        if (visible) {
            ViewUtils.setVisibility(binding.layoutLanguage, View.GONE);
            ViewUtils.setVisibility(binding.tvHint, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(binding.layoutLanguage, View.VISIBLE);
            ViewUtils.setVisibility(binding.tvHint, View.GONE);
        }
    }

    public final void updateStatusViews(int status) {
        // Loads the begin animation and holds it at frame 0 without playing, ready for status 2 to
        // play it once.
        if (status == 1) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.VISIBLE);
            binding.lottieRecording.cancelAnimation();
            binding.lottieRecording.setAnimation(recordingType == 1 ? "lottie/film_cs_recording_begin.json" :
                    "lottie/film_cs_recording_begin_up.json");
            binding.lottieRecording.setProgress(0f);
            setHintVisible(false);
        } else if (status == 2) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.INVISIBLE);
            binding.lottieRecording.cancelAnimation();
            binding.lottieRecording.setAnimation(recordingType == 1 ? "lottie/film_cs_recording_begin.json" :
                    "lottie/film_cs_recording_begin_up.json");
            binding.lottieRecording.setRepeatCount(0);
            binding.lottieRecording.playAnimation();
        } else if (status == 3) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.INVISIBLE);
            binding.lottieRecording.cancelAnimation();
            // -1 repeats the loading animation until another status cancels it; status 5 does the
            // same with the translate animation.
            binding.lottieRecording.setRepeatCount(-1);
            binding.lottieRecording.setAnimation("lottie/film_cs_recording_loading.json");
            binding.lottieRecording.playAnimation();
        } else if (status == 4) {
            // While recording, the Lottie view is hidden and the volume bars take its place.
            binding.lottieRecording.cancelAnimation();
            binding.volumeView.setVisibility(View.VISIBLE);
            binding.lottieRecording.setVisibility(View.GONE);
            binding.layoutOperation.setVisibility(View.VISIBLE);
            setHintVisible(true);
        } else if (status == 5) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.INVISIBLE);
            binding.lottieRecording.cancelAnimation();
            binding.lottieRecording.setRepeatCount(-1);
            binding.lottieRecording.setAnimation("lottie/film_cs_recording_translate.json");
            binding.lottieRecording.playAnimation();
        } else if (status == 7) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.INVISIBLE);
            binding.lottieRecording.cancelAnimation();
            binding.lottieRecording.setRepeatCount(0);
            binding.lottieRecording.setAnimation(recordingType == 1 ? "lottie/film_cs_recording_end.json" :
                    "lottie/film_cs_recording_end_up.json");
            binding.lottieRecording.playAnimation();
        } else if (status == 6) {
            binding.volumeView.setVisibility(View.GONE);
            binding.lottieRecording.setVisibility(View.VISIBLE);
            binding.layoutOperation.setVisibility(View.INVISIBLE);
            binding.lottieRecording.cancelAnimation();
            binding.lottieRecording.setRepeatCount(0);
            binding.lottieRecording.setAnimation(recordingType == 1 ? "lottie/film_cs_recording_done.json" :
                    "lottie/film_cs_recording_done_up.json");
            binding.lottieRecording.playAnimation();
        }
    }

    public final void notifyStatusChanged(int oldStatus, int newStatus) {
        // Three transitions reach the listener: 3 to 1 as a cancel, any change to 2 as a start and
        // any change to 5 as a stop; 2 to 1 and every other change call nothing.
        if (newStatus == 1) {
            if (oldStatus == 3 && null != recordingListener) {
                recordingListener.onCancelRecording();
            }
        } else if (newStatus == 2) {
            if (null != recordingListener) {
                recordingListener.onStartRecording();
            }
        } else if (newStatus == 5) {
            if (null != recordingListener) {
                recordingListener.onStopRecording();
            }
        }
    }

    public void onTranslateDone() {
        if (recordingStatus == 5) {
            setRecordingStatus(6);
        }
    }

    public void stopRecording() {
        // Any status except 1 and 7 moves to 7, including 5 and 6; repeated calls during 7 do
        // nothing.
        if (recordingStatus != 1 && recordingStatus != 7) {
            setRecordingStatus(7);
        }
    }

    public boolean isReadyToRecord() {
        // The same statuses in which a tap starts a new recording.
        return recordingStatus == 1 || recordingStatus == 6;
    }

    public final boolean shouldShowOriginalName(CSLanguageResponse.Language language, boolean showOriginalFirst) {
        if (showOriginalFirst) {
            String lang = language.getLang();
            // True only when the flag is set and the code is neither "cn" nor "ed"; for those two
            // codes the Chinese name stays first.
            return !(TextUtils.equals(lang, "cn") || TextUtils.equals(lang, "ed"));
        }
        return false;
    }

    // Feed audio data for volume animation
    public void feedAudioData(int length, byte[] buffer) {
        // Audio is ignored outside status 4, so buffers that arrive before the connection or after
        // stopping leave the bars unchanged.
        if (recordingStatus == 4) {
            binding.volumeView.updateVolumeFromPcm(length, buffer);
        }
    }

    public void updateLanguage(CSLanguageResponse.Language language, boolean originalLanguageFirst) {
        // Null keeps the current labels.
        if (null == language) {
            return;
        }
        boolean showOriginalFirst = shouldShowOriginalName(language, originalLanguageFirst);
        String title = showOriginalFirst ? language.getOriginalName() : language.getChineseName();
        String subtitle = showOriginalFirst ? language.getChineseName() : language.getOriginalName();
        ViewUtils.setText(binding.tvLanguageTitle, title);
        ViewUtils.setText(binding.tvLanguageSubtitle, subtitle);
        String lang = language.getLang();
        // Replaces the hint chosen from recordingType: the codes "cn" and "ed" get the Chinese
        // hint, and every other code gets the English one.
        if (!TextUtils.equals("cn", lang) && !TextUtils.equals("ed", lang)) {
            ViewUtils.setText(binding.tvHint, "Click to stop");
        } else {
            ViewUtils.setText(binding.tvHint, "点击完成");
        }
    }

    public void setConnectStatus(boolean connected) {
        if (connected) {
            // From 2, the begin animation is cancelled and recording starts without the loading
            // step; a lost connection ends through 7 by way of stopRecording.
            if (recordingStatus == 2 || recordingStatus == 3) {
                setRecordingStatus(4);
            }
        } else {
            stopRecording();
        }
    }

    public void setOnClickLanguageListener(OnClickLanguageListener languageListener) {
        this.languageListener = languageListener;
    }

    public void setOnRecordingClickListener(OnRecordingClickListener recordingClickListener) {
        this.recordingListener = recordingClickListener;
    }
}
