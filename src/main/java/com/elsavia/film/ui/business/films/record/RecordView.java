/*
 * Drives a combined video and audio recording screen with live speech subtitles. It owns the
 * camera preview, a MediaClient recorder, the on-screen controls and a websocket subtitle session
 * run through SubtitleTransferHelper. Taps and lifecycle calls feed two state machines, both
 * writing into the shared FilmRecordState in recordState: changeRecordStatus for the recording
 * (initial, countdown start, resume, pause) and setSubtitleStatus for the subtitle session.
 * Main-thread Handlers serialize the work: mainHandler advances the recording, subtitleHandler
 * toggles subtitles, textHandler shows recognized and translated text and applies orientation, and
 * recordHandler hides the blur overlay and auto-hides controls. Each captured audio buffer goes to
 * the subtitle service and the volume meter, and stopRecord saves or deletes the file depending on
 * videoReady. The host must forward its lifecycle through onHostStart, onHostResume, onHostPause,
 * onHostStop and onDestroyView.
 */
package com.elsavia.film.ui.business.films.record;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.PixelCopy;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.framing.CloseFrame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.databinding.LayoutCameraViewBinding;
import com.elsavia.film.entity.request.requestbody.SubtitleTimeSegBody;
import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.film.hardware.DeviceStatus;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.films.language.FilmLanguageChooseDialog;
import com.elsavia.film.ui.widget.BlurImageView;
import com.elsavia.film.ui.widget.DeviceBatteryView;
import com.elsavia.film.ui.widget.ErrorView;
import com.elsavia.film.ui.widget.RingProgress;
import com.elsavia.film.ui.widget.SensorButton;
import com.elsavia.film.websocket.bean.HearMscResponseBean;
import com.elsavia.film.websocket.bean.TransferText;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;
import com.elsavia.tjpay.R;

import app.account.AccountManager2;
import app.dialog3.BaseDialogFragment;
import camera.CameraParams;
import config.AppSettings;
import app.dialog.AudioBeautityDialog;
import app.dialog.BeautyDialog;
import app.dialog.InfoDialog;
import app.dialog.VideoSettingsDialog;
import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;
import app.error.ErrorLogConsumer;
import app.flags.StatusFlags;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.common.ClickUtils;
import app.common.DeviceInfoCache;
import app.camera.CameraFacing;
import app.util.Logger;
import media.client2.MediaClient;
import media.client2.MediaParameters;
import media.client2.MediaType;
import app.media2.MediaFileUtils;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import recorder.AudioBackgroundListener;
import recorder.FilmRecordState;
import recorder.QueenRenderer;
import recorder.RecordFile;
import recorder.RecordStateListener;
import recorder.Task;
import storage.FileCounter;
import storage.MediaSaveHelper;
import app.subtitle2.SubtitleTransferHelper;
import app.subtitle2.WebSocketCallback;
import app.log.AppLog;
import app.log.DebugLog;
import app.log.FileUtils;
import app.log.NetworkUtils;
import app.log.PunctuationUtils;
import app.log.SpaceUtils;
import app.log.ToastUtils2;
import ui.zoom.ZoomableView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecordView extends GestureLayout {

    private static final String TAG = "IRecCameraView";

    /**
     * Message codes. MSG_RECORDING_STATUS is handled by mainHandler; the recognized, translated,
     * timeout and preview-update codes belong to textHandler; the two blur codes belong to
     * recordHandler.
     */
    private static final int MSG_RECORDING_STATUS = 10011;
    private static final int MSG_RECOGNIZED_TEXT = 10021;
    private static final int MSG_TRANSLATED_TEXT = 10022;
    private static final int MSG_RECOGNIZED_TIMEOUT = 10023;
    private static final int MSG_PREVIEW_UPDATE = 10024;
    private static final int MSG_BLUR_DELAY_IMAGE = 10025;
    private static final int MSG_BLUR_IMAGE = 20000;

    /**
     * Values of recordState.videoStatus. mainHandler reads the current value to pick the next one,
     * so each queued step moves initial to start (video) or resume (audio), start back to initial,
     * resume to pause and pause to resume.
     */
    private static final int RECORD_STATUS_INITIAL = 101;
    private static final int RECORD_STATUS_RESUME = 102;
    private static final int RECORD_STATUS_PAUSE = 103;
    private static final int RECORD_STATUS_START = 104;

    /**
     * Values of recordState.subtitleStatus, handled by setSubtitleStatus. Initializing immediately
     * chains to initialize-after, and error immediately chains to closed, so neither stays the
     * stored status once the call returns.
     */
    private static final int SUBTITLE_STATUS_CLOSED = 201;
    private static final int SUBTITLE_STATUS_INITIALIZE_BEFORE = 202;
    private static final int SUBTITLE_STATUS_INITIALIZING = 203;
    private static final int SUBTITLE_STATUS_INITIALIZE_AFTER = 204;
    private static final int SUBTITLE_STATUS_CONNECTED = 205;
    private static final int SUBTITLE_STATUS_AGAIN = 206;
    private static final int SUBTITLE_STATUS_ERROR = 207;
    private static final int SUBTITLE_STATUS_DESTROYED = 208;

    /**
     * Subscription of the 100 ms progress ticker started by startRecordProgress; disposing it
     * through disposeTimer fires onRecordAnimCancel, which saves the remaining time.
     */
    public Disposable timerDisposable;

    /**
     * Text segment lists, each guarded by its own lock object below; clearTextBuffers empties them
     * under those locks.
     */
    public final List<String> originalSegments = new ArrayList<>();
    public Disposable subtitleDisposable;
    public Camera2GLSurfaceView cameraView;
    /**
     * Milliseconds recorded so far in the current file, written on every progress tick and reset
     * to zero by the start and initial steps.
     */
    public long elapsedTime = 0L;
    /**
     * Milliseconds the ticker may still run: the video cap of 30 minutes plus one second, i.e.
     * 1,801,000. onRecordAnimCancel recomputes it on pause, and changeRecordStatus resets it to
     * the current mode's cap.
     */
    public long remainingTime = (30 * 60 + 1) * 1000L;

    /**
     * Created on first use by showBeautyDialog and reused; reportRecordingInfo reads whether any
     * of its options is checked.
     */
    public BeautyDialog beautyDialog;
    public MediaClient recorder;
    /**
     * Confirmation dialogs created on first use by showSaveDialog and showFinishDialog and reused
     * for every later showing.
     */
    public InfoDialog saveConfirmDialog;
    public InfoDialog finishRecordDialog;
    /**
     * Camera settings built in initRecorder; switchCamera writes the new lens facing into it
     * before asking the recorder to swap.
     */
    public CameraParams cameraParams;

    public MediaFileType mediaFileType;
    /**
     * Shared state object. The handlers below replace it with the object carried in msg.obj, which
     * postRecordTimeMessage, switchSubtitle and onSdkInitStateChange set to this same instance.
     */
    public FilmRecordState recordState = new FilmRecordState();
    public final int clickInterval = 300;
    /**
     * Last orientation in degrees handed to rotateSubtitleView; updateSubtitleLines and the ratio
     * change reapply it after the layout changes.
     */
    public int rotation = 0;
    /**
     * Cleared when the orientation listener queues an event and set again when textHandler
     * processes it, so at most one MSG_PREVIEW_UPDATE is pending at a time.
     */
    public boolean canRotate = true;
    /**
     * 视频文件工作句柄
     */
    public RecordFile recordingSession;
    /**
     * Runs the blur overlay's y and height animation. initViews creates an empty one and
     * animateBlur replaces it on every ratio change, each time with blurAnimatorListener attached.
     */
    public AnimatorSet blurAnimatorSet;
    public BlurImageView blurImageView;
    /**
     * Preview snapshot filled asynchronously by captureBlurBitmap; applyBlur uses a fallback
     * drawable while it is null.
     */
    public Bitmap previewBitmap;
    /**
     * Preview position and size recorded when the texture changes size; applyBlur returns without
     * doing anything until both are set.
     */
    public Point previewPoint;
    public Size previewSize;
    public RecordStateListener recordStateListener;
    public Task sdkInitListener;
    public AudioBackgroundListener audioBackgroundListener;
    public ErrorView errorView;
    public boolean mediaTypeInitialized = false;

    /**
     * Advances the recording one step per MSG_RECORDING_STATUS. postRecordTimeMessage drops any
     * pending copy before sending, so a burst of taps collapses into one step. Any pending
     * auto-hide of the controls is cancelled before the switch.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            recordState = (FilmRecordState) msg.obj;
            if (recordState == null) {
                return;
            }
            if (msg.what == MSG_RECORDING_STATUS) {
                DebugLog.error("filmRecordHandler filmRecordSate=" + recordState.toString());
                // The subtitle toggle is disabled while in the initial state; the cases below
                // re-enable it where the new state allows it.
                binding.clSubtitleTransfer.setClickable(recordState.videoStatus != RECORD_STATUS_INITIAL);
                recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
                switch (recordState.videoStatus) {
                    case RECORD_STATUS_INITIAL:
                        // Storage is checked only when leaving initial. If the first check fails a
                        // dialog is shown and the step ends there; if only the second fails a
                        // warning dialog is shown and recording still starts.
                        if (!SpaceUtils.hasEnoughSpace(1L, 1)) {
                            InfoDialog dialog = new InfoDialog(context, null, "您的手机内存已满，建议清理后再试", "知道了");
                            dialog.setConfirmTextColor(Color.BLUE);
                            dialog.hideButtons();
                            dialog.setClickListener((view) -> dialog.dismiss());
                            dialog.show();
                            return;
                        }
                        if (!SpaceUtils.hasEnoughSpace(5L, 1)) {
                            InfoDialog dialog = new InfoDialog(context, "内存不足", "您的手机内存不足，避免影响您视频保存，建议清理后再试", "知道了");
                            dialog.setConfirmTextColor(Color.BLUE);
                            dialog.hideButtons();
                            dialog.setClickListener((view) -> dialog.dismiss());
                            dialog.show();
                        }
                        // Video mode goes through the three-second countdown in the start state;
                        // audio mode marks the recording ready and starts the recorder at once
                        // through the resume state.
                        if (mediaFileType == MediaFileType.VIDEO) {
                            mRecordCountTimer.start();

                            binding.clSubtitleTransfer.setClickable(false);
                            setRecordStatus(RECORD_STATUS_START, true);
                        } else {
                            recordState.videoReady = true;
                            setRecordStatus(RECORD_STATUS_RESUME, true);
                        }
                        break;
                    case RECORD_STATUS_RESUME:
                        setLanguageViewsVisible(false);
                        setRecordStatus(RECORD_STATUS_PAUSE, true);
                        break;
                    case RECORD_STATUS_PAUSE:
                        setRecordStatus(RECORD_STATUS_RESUME, true);
                        binding.clSubtitleTransfer.setClickable(true);
                        break;
                    // A tap during the countdown cancels it and returns to initial without the
                    // recorder ever having started.
                    case RECORD_STATUS_START:
                        mRecordCountTimer.cancel();
                        setRecordStatus(RECORD_STATUS_INITIAL, true);
                        binding.clSubtitleTransfer.setClickable(true);
                        setSubAudioBeautityBtnStatus(false);
                        break;
                }
            }
        }
    };
    /**
     * Toggles subtitles. subtitleReady flips before anything else, so it already holds the
     * requested value when the states are checked. While a recording is ready, closed starts a new
     * session and initializing or connected closes it; other states only change the flag.
     * Otherwise only the views are refreshed, with a hint toast when the recorder is idle, and the
     * resume step starts the session later if the flag is still set.
     */
    public final Handler subtitleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            recordState = (FilmRecordState) msg.obj;
            if (recordState == null) {
                return;
            }
            DebugLog.debug("filmSubtitleHandler filmRecordSate=" + recordState.toString());
            recordState.subtitleReady = !recordState.subtitleReady;
            if (recordState.videoReady) {
                switch (recordState.subtitleStatus) {
                    case SUBTITLE_STATUS_CLOSED:
                        changeSubtitleStatus(SUBTITLE_STATUS_INITIALIZE_BEFORE, true);
                        break;
                    case SUBTITLE_STATUS_INITIALIZING:
                    case SUBTITLE_STATUS_CONNECTED:
                        changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, true);
                        break;
                }
            } else {
                if (!isRecording()) {
                    ToastUtils2.showToastById(R.string.str_expreience_turn_on_subtitle);
                }
                refreshSubtitleStatus(true);
            }
        }
    };
    /**
     * Shows subtitle text and applies orientation changes on the main thread. For text, arg1 is 0
     * for a final result and 1 for a partial one, as set by sendRecognizeMessage, and the text
     * already includes the committed final text of that line.
     */
    public final Handler textHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            switch (msg.what) {
                case MSG_RECOGNIZED_TEXT:
                    originalSubtitleView.setText(text);
                    binding.recordAudioView.setSubtitle(text, msg.arg1 == 0, false);
                    break;
                case MSG_TRANSLATED_TEXT:
                    translateSubtitleView.setText(text);
                    binding.recordAudioView.setSubtitle(text, msg.arg1 == 0, true);
                    break;
                case MSG_PREVIEW_UPDATE:
                    // Re-arming canRotate only after the update is applied lets the orientation
                    // listener queue the next event.
                    updateRotation(msg.arg1);
                    canRotate = true;
                    break;
            }
        }
    };
    public final List<String> translatedSegments = new ArrayList<>();
    public final Object originalLock = new Object();
    public final Object translatedLock = new Object();
    public final Object textLock = new Object();
    /**
     * Subtitle time marks collected by addTimeSegment during a recording; uploaded through
     * mergeSrt by uploadTimeSegments and counted by reportRecordingInfo.
     */
    public final List<SubtitleTimeSegBody> timeSegments = new ArrayList<>();
    /**
     * Return values of sendRecognizeMessage: the wall-clock time of the latest recognized or
     * translated message sent to textHandler.
     */
    public long transferStartTime = 0L;
    public long translateStartTime = 0L;
    /**
     * Opens the beauty dialog; its x position anchors that dialog, and it is blocked for 300 ms
     * after the dialog closes.
     */
    public SensorButton subtitleButton;
    /**
     * Created on first use by onStartNonRealSubtitle and reused; the constructor clears it before
     * wiring the language labels.
     */
    public FilmLanguageChooseDialog languageDialog = null;
    /**
     * Cleared for 1.5 s after a subtitle session initializes; onRecordSaveClick ignores taps while
     * it is false.
     */
    public volatile boolean canClickFinish = true;
    public int retryCount = 0;
    /**
     * Committed final subtitle text for each line. buildRecognizedText appends only final results
     * to these, and resetRecordViews empties them.
     */
    public final StringBuilder originalTextBuilder = new StringBuilder();
    public final StringBuilder translatedTextBuilder = new StringBuilder();
    public Disposable translateDisposable = null;
    /**
     * Code returned by a subtitle init while a recording is ready; saved with the media, then
     * cleared after saving or on any subtitle failure.
     */
    public String mediaCode;
    /**
     * Half-second ticks left in the countdown, starting at six for the 3 s timer; together with
     * countDownValue it decides what the countdown shows on each tick.
     */
    public volatile int tickCounter = 6;
    public TextView recordTimeText;
    public FilmLanguage filmLanguage;
    public ImageView recordIndicator;
    public TextView originalSubtitleView, translateSubtitleView, countDownText, subtitleHintText;
    public RelativeLayout recordParentLayout;
    public RingProgress recordProgress;
    /**
     * Three-second countdown before a video recording starts, ticking every 500 ms. Traced from
     * tickCounter 6 and countDownValue 3: ticks at counters 6, 4 and 2 show 3, 2 and 1 with the
     * indicator hidden, and ticks at 5, 3 and 1 show the indicator, so each number stays for a
     * second while the dot blinks.
     */
    public final CountDownTimer mRecordCountTimer = new CountDownTimer(3 * 1000L, 500L) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownText.setVisibility(VISIBLE);
            // Only even counters above one show a number; the number is decremented after being
            // shown, which gives the sequence 3, 2, 1.
            if (tickCounter % 2 == 0 && tickCounter > 1) {
                countDownText.setText(String.valueOf(countDownValue));
                DebugLog.error("onTick  mCountDown=" + countDownValue);
                recordIndicator.getDrawable().setAlpha(0);
            } else {
                recordIndicator.getDrawable().setAlpha(255);
            }
            if (tickCounter % 2 == 0) {
                countDownValue--;
            }
            tickCounter--;

        }

        @Override
        public void onFinish() {
            DebugLog.error("mRecordCountTimer onFinish");
            countDownText.setVisibility(View.GONE);

            // Counters are restored here so the next countdown starts again from three.
            countDownValue = 3;
            tickCounter = 6;
            binding.clSubtitleTransfer.setClickable(true);
            // Moves to resume, which starts the recorder, only if the view is still in the start
            // state.
            if (recordState.videoStatus == RECORD_STATUS_START) {
                setRecordStatus(RECORD_STATUS_RESUME, true);
            }
        }
    };
    /**
     * Number shown by the countdown; reset to 3 by onFinish and by the start step.
     */
    public volatile int countDownValue = 3;
    public RelativeLayout recordButtonLayout;
    public ImageView aspectRatioButton;
    public ImageView audioBackgroundButton;
    public VideoSettingsDialog aspectRatioDialog;
    public DeviceBatteryView deviceBatteryView;
    public AudioBeautityDialog audioBeautyDialog;
    public OrientationEventListener orientationListener;
    /**
     * True only between a successful recorder.start in startRecorder and the next stopRecord or
     * resetRecorderState; the resume step reads it to detect a failed start.
     */
    public boolean isRecording = false;
    /**
     * The end of a blur animation posts MSG_BLUR_IMAGE to hide the overlay; a cancel only logs, so
     * onRatioChanged hides the overlay itself before cancelling.
     */
    public final Animator.AnimatorListener blurAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            DebugLog.debugWithTag(TAG, "blurImage onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            recordHandler.sendEmptyMessage(MSG_BLUR_IMAGE);
            DebugLog.debugWithTag(TAG, "blurImage onAnimationEnd");
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            DebugLog.debugWithTag(TAG, "blurImage onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            DebugLog.debugWithTag(TAG, "blurImage onAnimationRepeat");
        }
    };
    /**
     * Ties the recorder's preview to the lifetime of cameraView's surface texture.
     */
    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        // Starts the recorder preview once the texture exists; without a recorder only the
        // listener step runs, and it checks for a recorder too.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            DebugLog.debugWithTag(TAG, "TextureView previewSize onSurfaceTextureAvailable w=" + width + ",h=" + height);
            if (recorder != null) {
                recorder.startPreview(surface, width, height);
            }
            setRecorderCallback();
        }

        // Keeps the recorder's preview size in step and stores the preview's size and position,
        // which applyBlur needs; the vertical span of the preview is passed to setBounds.
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            DebugLog.debugWithTag(TAG, "TextureView onSurfaceTextureSizeChanged w=" + width + ",h=" + height);
            if (recorder != null) {
                recorder.updatePreview(width, height);
            }
            previewSize = new Size(width, height);
            previewPoint = new Point((int) cameraView.getX(), (int) cameraView.getY());
            setBounds(cameraView.getY(), cameraView.getY() + height);
        }

        // After the recorder stops its preview, returning false leaves releasing the
        // SurfaceTexture to its owner, following the TextureView contract.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            DebugLog.debug("TextureView onSurfaceTextureDestroyed ");
            if (recorder != null) {
                recorder.stopPreview(true);
            }
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    /**
     * Whether an external device is connected, set by setDeviceStatus; gates the hardware voice
     * controls in setCameraViewsVisibility and checkHardwareBeauty.
     */
    public boolean deviceConnected = false;
    /**
     * MSG_BLUR_IMAGE hides the blur overlay; MSG_BLUR_DELAY_IMAGE hides the camera controls.
     * Interactions during a recording remove any pending hide and send it again with a 3 s delay,
     * so controls disappear 3 s after the last interaction; the state steps and dialogs remove it
     * while they need the controls.
     */
    public final Handler recordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_BLUR_IMAGE == msg.what) {
                blurImageView.setVisibility(GONE);
                blurContainer.setVisibility(GONE);
            } else if (MSG_BLUR_DELAY_IMAGE == msg.what) {
                setCameraViewsVisibility(GONE);
            }
        }
    };
    public View blurContainer;
    /**
     * Callback for SubtitleTransferHelper.initSubtitle, which the initialize-before state starts.
     */
    public final SubtitleTransferHelper.InitCallback initSubtitleListener = new SubtitleTransferHelper.InitCallback() {
        // Moving to initializing chains straight into connecting the websocket. The code is kept
        // only while a recording is ready, so it is saved with that file. Save taps are blocked
        // for 1.5 s by an RxJava timer observed on the main thread, and any error banner is
        // closed.
        @Override
        public void onSuccess(String code) {
            changeSubtitleStatus(SUBTITLE_STATUS_INITIALIZING, true);
            if (recordState.videoReady) {
                mediaCode = code;
            }
            canClickFinish = false;
            Flowable.timer(1500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((timer) -> canClickFinish = true, new ErrorLogConsumer());
            DebugLog.debugWithTag(TAG, "initSubtitleListener onSuccess isRecording=" + recordState.videoReady + ", canClickFinishBtn=" + canClickFinish);

            recordHandler.post(() -> {
                closeErrorView();
            });
        }

        // Drops the media code, the helper's init response and pending time marks at once; then on
        // the main thread it shows the message, turns the flag off, routes error into closed and
        // shows a type-1 banner.
        @Override
        public void onInitError(String msg) {
            AppLog.errorWithThrowable(TAG, "TransferSDKHelper.InitSubtitleListener error:" + msg, null);
            mediaCode = null;
            SubtitleTransferHelper.getInstance().clearInitResponse();
            clearTimeSegments();
            recordHandler.post(() -> {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                recordState.subtitleReady = false;
                changeSubtitleStatus(SUBTITLE_STATUS_ERROR, true);
                showErrorContent(getResources().getString(R.string.str_error_subtitle_status), 1);
            });
        }
    };

    public final LayoutCameraViewBinding binding;
    public final Context context;
    public CameraFacing cameraFacing;
    /**
     * Websocket events of the subtitle session. onSend carries recognition results and onReceive
     * translations; both become textHandler messages whose send time is stored in the matching
     * start-time field.
     */
    public final WebSocketCallback mEngineListener = new WebSocketCallback() {
        // The raw text is parsed twice: fastjson pulls the nested content object out as a JSON
        // string for buildTranslateBean, and Gson maps the envelope into HearMscResponseBean,
        // whose content, type, start, end and replace length are then overwritten from that
        // content.
        @SuppressLint("LongLogTag")
        @Override
        public void onSend(String results) {
            DebugLog.debugWithTag(TAG, "onTransferResult: " + results);
            JSONObject object = JSON.parseObject(results);
            HearMscResponseBean hearMscResponseBean = new Gson().fromJson(results, HearMscResponseBean.class);
            buildTranslateBean(hearMscResponseBean, object.getJSONObject("content").toJSONString());
            hearMscResponseBean.isProgressive.equals("false");
            transferStartTime = sendRecognizeMessage(hearMscResponseBean, MSG_RECOGNIZED_TEXT, transferStartTime);
        }

        // Translations are shown as delivered, except that for Japanese or Korean into Chinese
        // filterTranslateContent may drop a leading punctuation mark.
        @Override
        public void onReceive(String results) {
            DebugLog.debugWithTag(TAG, "onTranslateResult: " + results);
            HearMscResponseBean hearMscResponseBean = new Gson().fromJson(results, HearMscResponseBean.class);
            filterTranslateContent(hearMscResponseBean);
            hearMscResponseBean.isProgressive.equals("false");
            translateStartTime = sendRecognizeMessage(hearMscResponseBean, MSG_TRANSLATED_TEXT, translateStartTime);
        }

        // Same cleanup as an init failure, but the banner is type 0 with the recording error text
        // and no toast is shown.
        @Override
        public void onError(Exception exception) {
            AppLog.errorWithThrowable(TAG, " onEngine error:" + exception.getMessage(), null);
            mediaCode = null;
            SubtitleTransferHelper.getInstance().clearInitResponse();
            clearTimeSegments();
            recordHandler.post(() -> {
                recordState.subtitleReady = false;
                changeSubtitleStatus(SUBTITLE_STATUS_ERROR, true);
                showErrorContent(getResources().getString(R.string.str_record_error_text), 0);
            });
        }

        // Only logged; session state and views are left unchanged.
        @Override
        public void onReconnect() {
            AppLog.errorWithThrowable(TAG, " onEngine error:" + "onTimeLimit", null);
        }

        // Posted to this view's queue so the connected state is applied on the main thread;
        // isChangeLan is only logged.
        @Override
        public void onConnectionState(boolean isChangeLan) {
            DebugLog.debugWithTag(TAG, "onEngineOpen: isChangeLan=" + isChangeLan);
            post(() -> {
                changeSubtitleStatus(SUBTITLE_STATUS_CONNECTED, true);
            });
        }

        // Every close clears shown subtitle text and pending text messages. Only a protocol-error
        // close (code 1002 in the WebSocket standard) also drops the session data and turns
        // subtitles off with a toast.
        @Override
        public void onDisconnect(int code, String reason, boolean remote) {
            AppLog.debugWithThrowable(TAG, "onEngineClose: " + code, null);
            resetRecordViews();
            if (code == CloseFrame.PROTOCOL_ERROR) {
                mediaCode = null;
                SubtitleTransferHelper.getInstance().clearInitResponse();
                clearTimeSegments();
                recordHandler.post(() -> {
                    recordState.subtitleReady = false;
                    changeSubtitleStatus(SUBTITLE_STATUS_ERROR, true);
                    ToastUtils2.showToastById(R.string.str_subtitle_record_exception);
                });
            }
        }
    };
    public final SubtitleTransferHelper.SubtitleStopCallback stopSubtitleCallback = this::onStopSubtitleResult;
    /**
     * Set through setAISubClick when checkAiSubtitleEnabled needs a login; onResumeAiSubtitle
     * consumes it once to retry the subtitle toggle.
     */
    public boolean aiSubtitleRequested = false;
    /**
     * Carried from one translation chunk to the next by filterTranslateContent: the result of
     * PunctuationUtils.hasPunctuation(text, false) on the last non-empty chunk.
     */
    public volatile boolean skipLeadingPunctuation = false;
    /**
     * False while a video recording shows its recording layout (set by setLanguageViewsVisible);
     * the aspect-ratio button then only shows a toast.
     */
    public boolean videoEnabled = true;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, reads the camera facing, then wires views and listeners
     * before selecting video mode. initViews must come first because the later steps use its
     * views, and the radio-group listener from setClickListeners must exist before
     * initDefaultMediaType checks the video button.
     */
    public RecordView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_camera_view, this);
        view.setTag("layout/layout_camera_view_0");
        binding = LayoutCameraViewBinding.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.elsavia.film.R.styleable.RecordView);
        String value = typedArray.getString(0);
        // Only the exact lowercase name of FRONT selects the front camera; any other value,
        // including a missing attribute that reads as null, selects the back camera.
        cameraFacing = CameraFacing.FRONT.name().toLowerCase().equals(value) ? CameraFacing.FRONT : CameraFacing.BACK;
        DebugLog.debug("obtainAttributes cameraFacing=" + cameraFacing);
        typedArray.recycle();

        languageDialog = null;
        initViews(view);
        setClickListeners();
        initDefaultMediaType();
    }

    /**
     * Tapping the battery indicator opens the save flow, which asks for confirmation while
     * recording.
     */
    private void onDeviceBatteryClick(View v) {
        showSaveDialog();
    }

    /**
     * Forwards the focus marker's slider value to the camera as exposure compensation.
     */
    private void setWhiteProgress(int progress) {
        cameraView.getCameraProxy().setExposureCompensation(progress);
    }

    private void showRecordingErrorText() {
        showErrorContent(getResources().getString(R.string.str_record_error_text), 0);
    }

    private void showMicError() {
        showErrorContent(getResources().getString(R.string.str_error_subtitle_status), 1);
    }

    /**
     * Only a failed stop has effects: session data and time marks are dropped, and the type-1
     * error banner is shown on the main thread.
     */
    private void onStopSubtitleResult(boolean success) {
        DebugLog.debugWithTag(TAG, "mStopSubtitleListener success:" + success);
        if (!success) {
            mediaCode = null;
            SubtitleTransferHelper.getInstance().clearInitResponse();
            clearTimeSegments();
            recordHandler.post(() -> showMicError());
        }
    }

    /**
     * Queues one state step for mainHandler carrying recordState, delivered 200 ms later.
     */
    private void postRecordTimeMessage() {
        final Message msg = mainHandler.obtainMessage();
        msg.what = MSG_RECORDING_STATUS;
        msg.obj = recordState;

        //防止handler积压消息
        mainHandler.removeMessages(MSG_RECORDING_STATUS);
        mainHandler.sendMessageDelayed(msg, 200L);
    }

    /**
     * Second stage of the record-button chain: once storage permission is granted, queues the
     * state step.
     */
    private void requestStoragePermissionThenRecord() {
        requestPermission(PermissionGroup.EXTERNAL_STORAGE, () -> {
            postRecordTimeMessage();
        });
    }

    /**
     * Rotates and pads the subtitle block to match the device orientation. Degrees in 325–360,
     * 0–40 or 135–225 count as portrait and clear the rotation; 41–134 turn it 270 and 226–324
     * turn it 90. In landscape the bottom padding offsets the sideways block: a 200 px block in a
     * 1080 px wide preview gets (200 − 1080) / 2 = −440 px plus 2 dp.
     */
    private void rotateSubtitleView(int degrees) {
        int[] locationContainer = new int[2];
        getLocationInWindow(locationContainer);

        int[] locationPanel = new int[2];
        recordButtonLayout.getLocationInWindow(locationPanel);

        // Vertical offset of the record-button panel inside this view, from the two window
        // positions.
        float buttonY = locationPanel[1] - locationContainer[1];
        float originalWidth = cameraView.getWidth();
        float originalHeight = cameraView.getHeight();

        float textLayoutHeight = binding.llVideoSubtitleParent.getMeasuredHeight();

        rotation = degrees;

        binding.llVideoSubtitleParent.getLayoutParams();
        int topMargin = DensityUtils.dp2px(2.0f);
        if ((degrees >= 325 || degrees <= 40) || (degrees >= 135 && degrees <= 225)) {
            //竖屏
            float marginTop = (textLayoutHeight - originalHeight) / 2f;
            // Portrait padding is the larger of the centering offset and the status bar height
            // minus the panel offset, plus 2 dp.
            float maxMarginTop = Math.max(marginTop, ScreenUtils.getStatusBarHeight(context) - buttonY);
            binding.llVideoSubtitleParent.setPadding(0, 0, 0, (int) maxMarginTop + topMargin);
            binding.llVideoSubtitleParent.setRotation(0);
        } else {
            //横屏
            binding.llVideoSubtitleParent.setPadding(0, 0, 0, (int) ((textLayoutHeight - originalWidth) / 2f) + topMargin);
            if (degrees < 135) {
                binding.llVideoSubtitleParent.setRotation(270);
            } else {
                binding.llVideoSubtitleParent.setRotation(90);
            }
        }
    }

    /**
     * The result is only logged; applyBlur uses previewBitmap whether or not the copy succeeded.
     */
    public static void logPixelCopyResult(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            DebugLog.infoWithTag("gyx", "SUCCESS ");
        } else {
            DebugLog.infoWithTag("gyx", "FAILED");
        }
    }

    /**
     * Reports the analytics event, then hands the background choice to the registered listener, if
     * any.
     */
    private void onAudioBackgroundClick(View v) {
        IDataUtils.sendWithMap(IDataEvent.A009_0005, null);
        if (audioBackgroundListener != null) {
            audioBackgroundListener.onAudioBackgroundSelected();
        }
    }

    /**
     * Tap on the connect icon: after the privacy check, opens the finish flow through
     * onSubtitleTipConfirmed.
     */
    private void onHardwareConnectClick(View v) {
        AppPrivacyHelper.checkPolicyThen(context, () -> {
            onSubtitleTipConfirmed();
        });
    }

    /**
     * Tap on the subtitle-transfer area: after the privacy check, requests video permission and
     * then toggles subtitles through switchSubtitle.
     */
    private void onClickCloseGuard(View v) {
        AppPrivacyHelper.checkPolicyThen(context, () -> {
            checkPermissionsThenRecord();
        });
    }

    /**
     * Saves the current recording and returns to initial; taps are ignored for 1.5 s after a
     * subtitle session starts.
     */
    private void onRecordSaveClick(View v) {
        hideFocus();
        if (!canClickFinish) {
            return;
        }

        // stopRecord runs while videoReady is still true, so the file is saved before the reset.
        // Save is offered only while paused, and the pause has already stopped the subtitle
        // session.
        stopRecord();
        changeRecordStatus(RECORD_STATUS_INITIAL, false, false);
    }

    /**
     * After the privacy check, shows the hardware voice dialog or a toast explaining why it is
     * unavailable.
     */
    private void onHardwareBeautyClick(View v) {
        AppPrivacyHelper.checkPolicyThen(context, () -> {
            checkHardwareBeauty();
        });
    }

    /**
     * Switches the whole UI between audio and video and sets mediaFileType, which startRecorder,
     * the progress cap and saveRecordingMedia all read. It then resets to initial with canCancel
     * false, so any subtitle close does not stop the remote session.
     */
    private void onMediaTypeChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rbAudio.getId()) {
            mediaFileType = MediaFileType.AUDIO;
            binding.viewVideoEmpty.setVisibility(GONE);
            binding.viewAudioEmpty.setVisibility(VISIBLE);
            binding.rbAudio.setTextSize(14);
            binding.rbVideo.setTextSize(12);
            binding.clVideoRecordSettingParent.setVisibility(GONE);
            binding.ivRecordLoading.setImageResource(R.drawable.loading_audio);
            binding.rlVideoRecordParent.setVisibility(GONE);
            binding.recordAudioView.setVisibility(VISIBLE);
            IDataUtils.sendWithMap(IDataEvent.A009_0001, null);
        } else {
            mediaFileType = MediaFileType.VIDEO;
            binding.viewVideoEmpty.setVisibility(VISIBLE);
            binding.viewAudioEmpty.setVisibility(GONE);
            binding.rbVideo.setTextSize(14);
            binding.rbAudio.setTextSize(12);
            binding.clVideoRecordSettingParent.setVisibility(VISIBLE);
            binding.ivRecordLoading.setImageResource(R.drawable.loading_video);
            binding.rlVideoRecordParent.setVisibility(VISIBLE);
            binding.recordAudioView.setVisibility(INVISIBLE);
            IDataUtils.sendWithMap(IDataEvent.A002_0014, null);
        }

        setRecordStatus(RECORD_STATUS_INITIAL, false);
    }

    /**
     * Delegates to the activity's back handling; does nothing when the context is not an Activity.
     */
    private void onBackClick(View v) {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    public static void dismissDialogView(InfoDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs on the main thread once per 100 ms tick; count is in tenths of a second, so 600 means
     * 60,000 ms. The indicator blinks in half-second steps, hidden on whole seconds and shown on
     * halves, and every 10 s after zero storage is checked, ending and saving the recording if it
     * is full.
     */
    private void onRecordProgressTick(Long count) throws Throwable {
        long millis = count * 100L;
        String timeText = MediaFileUtils.formatTime(millis, mediaFileType == MediaFileType.AUDIO);
        recordTimeText.setText(timeText);

        elapsedTime = millis;
        if (millis % 500 == 0) {
            if (millis % 1000 == 0) {
                recordIndicator.getDrawable().setAlpha(0);
            } else {
                recordIndicator.getDrawable().setAlpha(255);
            }
        }

        // Percent of the mode's cap, 7,201,000 ms for audio and 1,801,000 ms for video: a video at
        // 900,500 ms gives exactly 50, and the int cast truncates fractional values.
        float percent = millis * 100.0f / (mediaFileType == MediaFileType.AUDIO ? 120 * 60 * 1000 + 1000 : 30 * 60 * 1000 + 1000);
        DebugLog.debug("startRecordAnimation record percent=" + percent + ", time=" + millis);
        recordProgress.setProgress((int) percent);

        if (millis % 10000 == 0 && millis > 0) {
            boolean hasEnoughSpace = SpaceUtils.hasEnoughSpace(1L, 1);
            if (!hasEnoughSpace) {
                InfoDialog dialog = new InfoDialog(context, null, "您的手机内存已满，已为您结束拍摄并保存到作品", "知道了");
                dialog.setConfirmTextColor(Color.BLUE);
                dialog.hideButtons();
                dialog.setClickListener(view -> dismissDialogView(dialog, view));
                dialog.show();
                // stopRecord runs while videoReady is still true, so the file is saved before the
                // reset to initial clears it.
                stopRecord();
                setRecordStatus(RECORD_STATUS_INITIAL, true);
            }
        }
    }

    /**
     * Runs when the ticker is disposed on pause or reset: remainingTime becomes cap minus elapsed,
     * so a video paused at 60,000 ms keeps 1,741,000 ms for the resumed ticker.
     */
    private void onRecordAnimCancel() throws Throwable {
        remainingTime = ((mediaFileType == MediaFileType.AUDIO ? 120 * 60 * 1000 + 1000 : 30 * 60 * 1000 + 1000)) - elapsedTime;
        DebugLog.debug("startRecordAnimation doOnCancel mRemainTime=" + remainingTime);
    }

    /**
     * Runs after the ticker's last value, when the cap is reached: tells the user, saves the file
     * and returns to initial.
     */
    private void onRecordAnimComplete() throws Throwable {
        DebugLog.debug("startRecordAnimation doOnComplete");
        showMaxDurationToast();
        stopRecord();
        setRecordStatus(RECORD_STATUS_INITIAL, true);
    }

    public static void logRecordSubscribe(Long tick) throws Throwable {
        DebugLog.debug("startRecordAnimation subscribe");
    }

    public static void logRecordError(Throwable throwable) throws Throwable {
        DebugLog.debug("startRecordAnimation Throwable=" + throwable.getMessage());
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 4 dp at density 2.625 is 10.5,
     * plus 0.5 gives 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setChannelMode(int mode) {
        audioBeautyDialog.setVoiceModeText(mode);
    }

    /**
     * Entry point of the subtitle toggle. It rechecks network and login before sending the toggle
     * to subtitleHandler; during a recording the 3 s auto-hide restarts, and the analytics event
     * is sent only when subtitles are being turned on. A failed login check stores the request so
     * onResumeAiSubtitle can retry it.
     */
    private void switchSubtitle() {
        hideFocus();
        // Restarted before the early returns as well, so a rejected tap still keeps the controls
        // for another 3 s.
        if (isRecording()) {
            recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
            recordHandler.sendEmptyMessageDelayed(MSG_BLUR_DELAY_IMAGE, 3000L);
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils2.showToastById(R.string.str_network_unavailable);
            return;
        }
        if (!checkAiSubtitleEnabled(true)) {
            return;
        }
        if (isRecording()) {
            recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
            recordHandler.sendEmptyMessageDelayed(MSG_BLUR_DELAY_IMAGE, 3000L);
        }
        // subtitleReady still holds the old value here, so this fires when subtitles are being
        // turned on.
        if (!recordState.subtitleReady) {
            IDataUtils.sendWithMap(isAudioMode() ? IDataEvent.A009_0003 : IDataEvent.A002_0002, null);
        }
        Message msg = subtitleHandler.obtainMessage();
        msg.obj = recordState;
        subtitleHandler.sendMessage(msg);
    }

    private void enableSubtitleButton() {
        subtitleButton.setClickable(true);
    }

    /**
     * Blocks the subtitle button for 300 ms after the dialog closes, then re-enables it; during a
     * recording the 3 s auto-hide restarts.
     */
    private void onBeautyDialogDismiss() {
        subtitleButton.setClickable(false);
        recordHandler.postDelayed(() -> enableSubtitleButton(), 300L);
        if (isRecording()) {
            recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
            recordHandler.sendEmptyMessageDelayed(MSG_BLUR_DELAY_IMAGE, 3000L);
        }
    }

    /**
     * Runs the host's hook, cancels auto-hide while the dialog is open and creates the dialog
     * once. It is placed 12 dp left of the button (−16 dp + 4 dp, each rounded on its own): with
     * the button at x 500 and density 3, 500 − 48 + 12 = 464.
     */
    private void showBeautyDialog() {
        if (sdkInitListener != null) {
            sdkInitListener.run();
        }
        recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
        hideFocus();
        if (beautyDialog == null) {
            float x = subtitleButton.getX();
            beautyDialog = new BeautyDialog(context, (int) x - dpToPx(context, 16.0f) + dpToPx(context, 4.0f));
            beautyDialog.setDialogOnDismissListener(() -> onBeautyDialogDismiss());
        }
        beautyDialog.show();
    }

    private void enableAspectRatioButton() {
        aspectRatioButton.setClickable(true);
    }

    /**
     * Blocks the aspect-ratio button for 300 ms after its dialog closes, then re-enables it.
     */
    private void onAspectRatioDialogDismiss() {
        aspectRatioButton.setClickable(false);
        recordHandler.postDelayed(() -> enableAspectRatioButton(), 300L);
    }

    /**
     * Creates the settings dialog once and wires its fps, ratio and resolution changes. A preview
     * snapshot is requested before every showing so a later ratio change has a frame to blur.
     */
    private void showAspectRatioDialog() {
        if (sdkInitListener != null) {
            sdkInitListener.run();
        }
        hideFocus();
        if (aspectRatioDialog == null) {
            float x = aspectRatioButton.getX();
            aspectRatioDialog = new VideoSettingsDialog(context, (int) x - dpToPx(context, 16.0f) + dpToPx(context, 4.0f));
            aspectRatioDialog.setListener(new VideoSettingsDialog.SettingChangeListener() {
                @Override
                public void onFpsChanged(int fps) {
                    setVideoFps(fps);
                }

                @Override
                public void onRatioChanged(float ratio) {
                    DebugLog.debugWithTag(TAG, "onParamRatioChanged：" + ratio);
                    if (blurAnimatorSet.isRunning()) {
                        recordHandler.sendEmptyMessage(MSG_BLUR_IMAGE);
                        blurAnimatorSet.cancel();
                    }
                    if (previewSize != null) {
                        applyBlur(ratio, previewSize.getWidth(), previewSize.getHeight());
                    }
                    DebugLog.debugWithTag(TAG, "current width:" + cameraView.getWidth() + ", current height:" + cameraView.getHeight());
                    cameraView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSizeValue());
                    cameraView.setAspectRatio(MediaParameters.getInstance().getVideoSizeValue().getWidth(), MediaParameters.getInstance().getVideoSizeValue().getHeight());
                    updateRotation(rotation);
                }

                // Only resizes the preview; unlike a ratio change no blur is shown.
                @Override
                public void onResolutionChanged(Size size) {
                    DebugLog.debugWithTag(TAG, "onParamSizeChanged");
                    cameraView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSizeValue());
                    cameraView.setAspectRatio(MediaParameters.getInstance().getVideoSizeValue().getWidth(), MediaParameters.getInstance().getVideoSizeValue().getHeight());
                }
            });
            aspectRatioDialog.setDialogOnDismissListener(() -> onAspectRatioDialogDismiss());
        }
        captureBlurBitmap(cameraView);
        aspectRatioDialog.show();
    }

    /**
     * Called by the 300 ms timer set on reaching initial: sends any collected time marks to
     * mergeSrt and clears them, so each recording's marks are merged once.
     */
    private void uploadTimeSegments(Long timer) throws Throwable {
        if (timeSegments.size() > 0) {
            DebugLog.debugWithTag(TAG, "timeSegmentList.size:" + timeSegments.size());
            SubtitleTransferHelper.getInstance().mergeSrt(timeSegments);
            clearTimeSegments();
        }
    }

    /**
     * pauseRecord clears isRecording, so the second showSaveDialog call takes the non-recording
     * branch and posts the save event instead of reopening this dialog.
     */
    private void onSaveConfirmed(View view) {
        pauseRecord();
        showSaveDialog();
        saveConfirmDialog.dismiss();
    }

    /**
     * As in onSaveConfirmed, pausing first makes showFinishDialog take its permission branch.
     */
    private void onFinishConfirmed(View view) {
        pauseRecord();
        showFinishDialog();
        finishRecordDialog.dismiss();
    }

    /**
     * Needs a login; when logged in, posts a StatusFlags event with the first and second flags set
     * for the host to act on.
     */
    private void requestAiSubtitle() {
        if (!checkAiSubtitleEnabled(false)) {
            return;
        }
        StatusFlags status = new StatusFlags();
        status.flagSecond = true;
        status.flagFirst = true;
        EventBus.getDefault().post(status);
    }

    /**
     * Bluetooth permission is requested at runtime only from Android 12 (API S) on; older versions
     * run the action directly.
     */
    private void requestBluetoothThenRun(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermission(PermissionGroup.BLUETOOTH, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Audio processor for the recorder: each captured buffer is sent to the subtitle session and
     * drawn by the volume meter, and null is returned.
     */
    private byte[] onAudioData(AudioRecord audioRecord, int length, byte[] data) {
        SubtitleTransferHelper.getInstance().sendAudio(data);
        binding.volumeView.updateVolume(length, data);
        return null;
    }

    /**
     * Applies the chosen languages to labels and subtitle lines. With subtitles on during a
     * recording the session is closed and initialized again so the new languages take effect. The
     * analytics lang value joins the two codes, so ja into cn gives jacn.
     */
    private void onLanguageSelected(FilmLanguage language, boolean changed) {
        filmLanguage = language;
        refreshLanguageText();
        if (recordState.videoReady && recordState.subtitleReady) {
            changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, true);
            changeSubtitleStatus(SUBTITLE_STATUS_INITIALIZE_BEFORE, true);
        }
        if (language != null && language.getTranslateLanguage() != null) {
            Map param = new HashMap<>();
            param.put("lang", language.getOriginalLan() + language.getTranslateLanguage().getLan());
            Logger.debug(TAG, "idata:" + JSON.toJSONString(param));
            IDataUtils.sendWithMap(isAudioMode() ? IDataEvent.A009_0004 : IDataEvent.A002_0003, param);
        }
    }

    /**
     * Restarts the 3 s auto-hide once the language dialog closes during a recording.
     */
    private void onLanguageDialogDismiss(DialogFragment fragment) {
        if (isRecording()) {
            recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
            recordHandler.sendEmptyMessageDelayed(MSG_BLUR_DELAY_IMAGE, 3000L);
        }
    }

    /**
     * Shows or hides the camera controls together, with the volume meter doing the opposite, and
     * slides the top bar. Language and background buttons follow the current mode while the other
     * mode's buttons stay hidden. With a device and cached info, the hardware voice button follows
     * the visibility when the firmware check fails or the voice status is non-zero; without a
     * device it is hidden.
     */
    private void setCameraViewsVisibility(int visibility) {
        DebugLog.debugWithTag(TAG, "setCameraViewsVisibility visibility:" + visibility);
        boolean isAudioMode = mediaFileType == MediaFileType.AUDIO;
        binding.clSubtitleTransfer.setVisibility(visibility);
        if (isAudioMode) {
            binding.tvLanguageAudio.setVisibility(visibility);
            binding.ivAudioSelectBackground.setVisibility(visibility);
            binding.tvLanguageVideo.setVisibility(GONE);
        } else {
            binding.tvLanguageAudio.setVisibility(GONE);
            binding.ivAudioSelectBackground.setVisibility(GONE);
            binding.tvLanguageVideo.setVisibility(visibility);
        }
        subtitleButton.setVisibility(visibility);
        aspectRatioButton.setVisibility(visibility);
        binding.volumeView.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        binding.flHardwareConnectParent.setVisibility(visibility);
        setTopViewAnimation(visibility);
        if (deviceConnected) {
            DeviceInfo info = DeviceInfoCache.getInstance().getDeviceInfo();
            DeviceInfoCache.getInstance().getDeviceStatus();
            if (info != null) {
                if (!DeviceInfoCache.getInstance().isVersionAtLeast(info.getFwVer())) {
                    binding.tvHardwareAudioBeautify.setVisibility(visibility);
                } else if (DeviceInfoCache.getInstance().getVoiceStatus() != 0) {
                    binding.tvHardwareAudioBeautify.setVisibility(visibility);
                }
            }
        } else {
            binding.tvHardwareAudioBeautify.setVisibility(GONE);
        }
    }

    /**
     * Enables the voice dialog's controls only while the recorder is running.
     */
    private void setSubAudioBeautityBtnStatus(boolean recording) {
        audioBeautyDialog.setEnabled(recording);
    }

    /**
     * Slides the top bar in from its left edge or out to it over 600 ms. Nothing runs when the bar
     * already has the requested visibility, or when GONE is requested while it is INVISIBLE, since
     * hiding ends in INVISIBLE; fillAfter keeps the bar at its end offset.
     */
    private void setTopViewAnimation(final int visibility) {
        View animationParent = binding.llBackAnimationParent;
        View controlParent = binding.llBackControlParent;
        if (animationParent != null && controlParent != null) {
            int currentVisibility = controlParent.getVisibility();
            if (currentVisibility != visibility && (visibility != GONE || currentVisibility != INVISIBLE)) {
                int measuredWidth = animationParent.getMeasuredWidth();
                Animation animation;
                if (visibility == VISIBLE) {
                    animation = new TranslateAnimation(-measuredWidth, 0.0f, 1.0f, 1.0f);
                } else {
                    animation = new TranslateAnimation(0.0f, -measuredWidth, 0.0f, 0.0f);
                }
                animation.setDuration(600L);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation anim) {
                        // The bar becomes invisible only after sliding out, but visible as soon as
                        // sliding in begins.
                        if (visibility != VISIBLE) {
                            controlParent.setVisibility(INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {
                    }

                    @Override
                    public void onAnimationStart(Animation anim) {
                        if (visibility == VISIBLE) {
                            controlParent.setVisibility(VISIBLE);
                        }
                    }
                });
                animation.setFillAfter(true);
                animationParent.startAnimation(animation);
            }
        }
    }

    /**
     * Language chooser: cancels auto-hide, needs a network, creates the dialog once and shows it
     * only if it is not already showing and the context can host fragments.
     */
    private void onStartNonRealSubtitle(View v) {
        recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
        hideFocus();
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils2.showToastById(R.string.str_network_unavailable);
            return;
        }
        Logger.info(TAG, "startNonRealSubtitle subtitleNonRealDialog=" + languageDialog);
        if (languageDialog == null) {
            languageDialog = FilmLanguageChooseDialog.newInstance(2, false)
                    .setOnConfirmListener((language, changed) -> onLanguageSelected(language, changed));
            languageDialog.setDismissListener(fragment -> onLanguageDialogDismiss(fragment));
        }
        BaseDialogFragment dialog = languageDialog;
        if (dialog != null && !dialog.isShowing()) {
            if (context instanceof FragmentActivity) {
                languageDialog.showInActivity((FragmentActivity) context);
            }
        }
    }

    /**
     * Tap on the aspect-ratio button: blocked with a toast while a video recording is running,
     * otherwise opens the settings dialog after the privacy and video permission checks.
     */
    private void onAiSubtitleClick(View v) {
        if (!videoEnabled) {
            ToastUtils2.showToast(getContext().getString(R.string.str_setting_disabled_recording));
            return;
        }
        if (context == null) {
            return;
        }
        AppPrivacyHelper.checkPolicyThen(context, () -> requestPermissionsThenBeauty());
    }

    /**
     * Wired to the background button in initViews; switches the camera once video permission is
     * granted.
     */
    private void onSwitchCameraClick(View v) {
        hideFocus();
        requestVideoPermission(this::switchCamera);
    }

    /**
     * Record button: after the privacy check, runs startRecordFlow.
     */
    private void onRecordButtonClick(View v) {
        if (context == null) {
            return;
        }
        AppPrivacyHelper.checkPolicyThen(context, () -> startRecordFlow());
    }

    /**
     * Subtitle button: after the privacy check and video permission, opens the beauty dialog.
     */
    private void onSubtitleClick(View v) {
        AppPrivacyHelper.checkPolicyThen(context, () -> checkBeautyPermissionThenShow());
    }

    private void enableHardwareBeautyButton() {
        binding.tvHardwareAudioBeautify.setClickable(true);
    }

    /**
     * Called when the voice dialog closes: blocks its button for 300 ms.
     */
    private void disableHardwareBeautyButton() {
        binding.tvHardwareAudioBeautify.setClickable(false);
        recordHandler.postDelayed(() -> enableHardwareBeautyButton(), 300L);
    }

    // 调整录音状态
    public final void changeRecordStatus(int videoStatus, boolean canCancel, boolean post) {
        // Recording state machine. The new status is written into recordState before the switch,
        // and the record button background is reset on each call. canCancel is passed to subtitle
        // changes, where it decides whether the remote session is stopped; post only reaches the
        // close on the initial path, where it decides whether the cancel toast appears.
        DebugLog.error("changeRecordStatus status=" + videoStatus);
        final boolean isAudioMode = mediaFileType == MediaFileType.AUDIO;
        FilmRecordState oldVideoRecordState = recordState;
        int lastVideoStatus = oldVideoRecordState.videoStatus;
        oldVideoRecordState.videoStatus = videoStatus;

        recordButtonLayout.setBackgroundResource(R.drawable.bg_record_start_button);
        switch (videoStatus) {
            case RECORD_STATUS_INITIAL:
                // videoReady is cleared before closing subtitles, so if the close path reaches
                // stopRecord with a file still open that file is deleted, not saved; callers that
                // keep the file call stopRecord first.
                recordState.videoReady = false;

                setSubAudioBeautityBtnStatus(false);

                // Subtitles are closed only when leaving a non-initial state with them on, and the
                // flag is cleared first so the refresh shows them off.
                if (recordState.subtitleReady && lastVideoStatus != RECORD_STATUS_INITIAL) {
                    recordState.subtitleReady = false;
                    setSubtitleStatus(SUBTITLE_STATUS_CLOSED, canCancel, post);
                }

                recordState.reset();
                // Uploads this recording's time marks 300 ms later, on the main thread.
                Flowable.timer(300L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::uploadTimeSegments);

                binding.clSubtitleTransfer.setVisibility(View.VISIBLE);
                binding.clSubtitleTransfer.setClickable(true);
                countDownText.setVisibility(View.GONE);
                countDownText.setText("3");
                String timeText = MediaFileUtils.formatTime(0L, isAudioMode);
                recordTimeText.setText(timeText);

                recordButtonLayout.getBackground().setAlpha(255);
                recordProgress.setProgress(0);
                recordProgress.setVisibility(GONE);

                binding.ivRecordStartOrPause.setVisibility(View.GONE);

                recordButtonLayout.setBackgroundResource(R.color.record_start_layout_bg);
                binding.ivRecordLoading.setVisibility(View.VISIBLE);
                binding.ivRecordSave.setVisibility(View.GONE);

                setLanguageViewsVisible(true);
                binding.llRecordingTimeParent.setVisibility(GONE);
                binding.rgMediaType.setVisibility(View.GONE);

                setCameraViewsVisibility(View.VISIBLE);

                // Disposing the ticker fires onRecordAnimCancel, which is why remainingTime and
                // elapsedTime are reset after it.
                disposeTimer();

                remainingTime = ((mediaFileType == MediaFileType.AUDIO ? 120 * 60 * 1000 + 1000 : 30 * 60 * 1000 + 1000));
                elapsedTime = 0;

                break;
            // Countdown state, entered only in video mode: the recorder has not started but
            // videoReady is set, time marks are cleared and any session is closed with the flag
            // kept, so the resume step opens a fresh one.
            case RECORD_STATUS_START:
                setCameraViewsVisibility(View.GONE);
                recordState.videoReady = true;
                setSubAudioBeautityBtnStatus(true);
                clearTimeSegments();
                if (recordState.subtitleReady || recordState.subtitleStatus == SUBTITLE_STATUS_AGAIN) {
                    changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, canCancel);
                }
                countDownValue = 3;
                tickCounter = 6;
                recordButtonLayout.getBackground().setAlpha(0);
                recordProgress.setVisibility(VISIBLE);
                binding.ivRecordSave.setVisibility(View.GONE);
                binding.llRecordingTimeParent.setVisibility(View.VISIBLE);
                binding.rgMediaType.setVisibility(View.GONE);
                binding.ivRecordLoading.setVisibility(View.GONE);
                binding.ivRecordStartOrPause.setVisibility(View.VISIBLE);
                binding.ivRecordStartOrPause.setImageResource(R.drawable.ic_record_pause);
                subtitleHintText.setAlpha(0f);
                remainingTime = (mediaFileType == MediaFileType.AUDIO ? 120 * 60 * 1000 + 1000 : 30 * 60 * 1000 + 1000);
                elapsedTime = 0;

                break;
            // Starts or continues recording. If a recorder exists but its start failed, the error
            // is shown and a recursive call moves to pause. Otherwise a session is started when
            // the flag is on, and the ticker resumes from elapsedTime with remainingTime left.
            case RECORD_STATUS_RESUME:
                setCameraViewsVisibility(View.GONE);
                startRecorder();
                if (recorder != null && !isRecording) {
                    showRecordingErrorText();
                    changeRecordStatus(RECORD_STATUS_PAUSE, canCancel, post);
                    break;
                }
                if (recordState.subtitleReady) {
                    changeSubtitleStatus(SUBTITLE_STATUS_INITIALIZE_BEFORE, canCancel);
                }
                initRecordingViews();

                binding.ivRecordLoading.setVisibility(View.GONE);
                binding.ivRecordStartOrPause.setVisibility(View.VISIBLE);
                binding.ivRecordStartOrPause.setImageResource(R.drawable.ic_record_pause);
                startRecordProgress(elapsedTime, remainingTime);
                binding.ivRecordSave.setVisibility(View.GONE);

                break;
            // Stops the current recorder run but keeps the file session, closes any session with
            // the flag kept so resume reopens it, and disposes the ticker so remainingTime is
            // saved; the indicator is left solid.
            case RECORD_STATUS_PAUSE:
                setCameraViewsVisibility(View.VISIBLE);
                setLanguageViewsVisible(false);

                resetRecorderState();
                if (recordState.subtitleReady) {
                    changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, canCancel);
                }

                initRecordingViews();

                binding.ivRecordLoading.setVisibility(View.GONE);
                binding.ivRecordStartOrPause.setVisibility(View.VISIBLE);
                binding.ivRecordStartOrPause.setImageResource(isAudioMode ? R.drawable.audio_ic_resume : R.drawable.ic_record_resume);

                disposeTimer();

                recordIndicator.getDrawable().setAlpha(255);

                break;
        }
    }

    /**
     * The file handle is created only when none exists, so a resume after a pause passes the same
     * path again; stopRecord is what clears it. On IOException isRecording stays false, which the
     * resume step treats as a failed start.
     */
    public void startRecorder() {
        if (recorder != null) {
            setKeepScreenOn(true);
            recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
            final boolean isAudioMode = mediaFileType == MediaFileType.AUDIO;
            try {
                if (recordingSession == null) {
                    // 生成保存录像的文件句柄
                    recordingSession = new RecordFile(mediaFileType);
                }

                MediaType mediaType = MediaType.VIDEO;
                if (isAudioMode) {
                    mediaType = MediaType.AUDIO;
                }

                recorder.start(mediaType, recordingSession.getPath());
                isRecording = true;
                setSubAudioBeautityBtnStatus(true);
            } catch (IOException e) {
                isRecording = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on this view like setSubtitleStatus; nested calls between states re-enter the
     * same monitor, which Java allows.
     */
    public final synchronized void changeSubtitleStatus(int subtitleStatus, boolean canCancel) {
        setSubtitleStatus(subtitleStatus, canCancel, true);
    }

    /**
     * Starts the 100 ms ticker. intervalRange's second argument is a count, so it emits remaining
     * / 100 values starting at elapsed / 100: a new video gives 0 to 18,009, and after a pause at
     * 60,000 ms it gives 600 to 18,009. A zero remainder completes at once through
     * onRecordAnimComplete, and a negative one ends and saves the recording here.
     */
    public final void startRecordProgress(long currentMS, long remainMS) {
        if (recorder == null) {
            return;
        }
        if (remainMS < 0) {
            ToastUtils2.showToastById(R.string.str_record_time_no_left);
            stopRecord();
            setRecordStatus(RECORD_STATUS_INITIAL, true);
            return;
        }

        long startMS = currentMS / 100L;
        long endMS = remainMS / 100L;

        timerDisposable = Flowable.intervalRange(startMS, endMS, 0L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRecordProgressTick)
                .doOnCancel(this::onRecordAnimCancel)
                .doOnComplete(this::onRecordAnimComplete)
                .subscribe(RecordView::logRecordSubscribe, RecordView::logRecordError);
    }

    /**
     * Subtitle state machine. The second argument decides whether closing also stops the remote
     * session, and the third goes to refreshSubtitleStatus to allow the cancel toast.
     */
    public final synchronized void setSubtitleStatus(int status, boolean isDestroy, boolean post) {
        DebugLog.error("changeSubtitleStatus status=" + status);
        FilmRecordState oldRecordState = recordState;
        oldRecordState.subtitleStatus = status;
        switch (status) {
            // Closing while no recording is ready also calls stopRecord, which deletes any open
            // file because videoReady is false.
            case SUBTITLE_STATUS_CLOSED:
                refreshSubtitleStatus(post);
                if (isDestroy) {
                    SubtitleTransferHelper.getInstance().stopSubtitleSession(stopSubtitleCallback);
                }
                DebugLog.debugWithTag(TAG, "changeSubtitleStatus 201 filmRecordSate.isRecording=" + recordState.videoReady);
                if (!recordState.videoReady) {
                    stopRecord();
                }
                break;
            case SUBTITLE_STATUS_INITIALIZE_BEFORE:
                // During a recording a session starts only in the resume state; in the countdown
                // or pause it is closed instead, and resume starts it later.
                if (oldRecordState.videoReady && recordState.videoStatus != RECORD_STATUS_RESUME) {
                    changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, isDestroy);
                    break;
                }
                // The toggle is disabled and the old media code dropped until initSubtitleListener
                // reports back.
                disableSubtitleViews();
                mediaCode = null;
                SubtitleTransferHelper.getInstance().initSubtitle(recordState.videoReady, filmLanguage, initSubtitleListener);
                break;
            case SUBTITLE_STATUS_INITIALIZING:
                changeSubtitleStatus(SUBTITLE_STATUS_INITIALIZE_AFTER, isDestroy);
                break;
            case SUBTITLE_STATUS_INITIALIZE_AFTER:
                SubtitleTransferHelper.getInstance().setListener(mEngineListener);
                SubtitleTransferHelper.getInstance().connectWebSocket();
                break;
            // During a recording each connection adds a time mark at the recorder's current
            // position; without a file session it logs and returns.
            case SUBTITLE_STATUS_CONNECTED:
                refreshSubtitleStatus(true);
                if (recordState.videoReady) {
                    if (recordingSession == null) {
                        DebugLog.error("Please startRecord first!");
                        return;
                    }
                    addTimeSegment();
                }
                break;
            // Only stops the remote session, and only during a recording.
            case SUBTITLE_STATUS_AGAIN:
                if (oldRecordState.videoReady) {
                    SubtitleTransferHelper.getInstance().stopSubtitleSession(stopSubtitleCallback);
                }
                break;
            case SUBTITLE_STATUS_ERROR:
                changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, isDestroy);
                break;
            // Ignored during a recording; otherwise handled as closed.
            case SUBTITLE_STATUS_DESTROYED:
                if (!oldRecordState.videoReady) {
                    changeSubtitleStatus(SUBTITLE_STATUS_CLOSED, isDestroy);
                }
                break;
        }
    }

    /**
     * 停止录像
     */
    public final void stopRecord() {
        // The path and duration are read before recorder.stop. With videoReady the file is saved
        // and the listener told; otherwise the file is deleted. Without both a session and a
        // recorder only the flag and screen setting change. Clearing the session makes the next
        // start create a new file.
        DebugLog.debugWithTag(TAG, "stopRecord");
        isRecording = false;
        setKeepScreenOn(false);
        if (recordingSession != null && recorder != null) {
            String videoFilePath = recordingSession.getPath();
            long videoLengthUs = recorder.getRecordedDuration();
            recorder.stop();
            if (recordState.videoReady) {
                saveRecordingMedia(videoLengthUs, videoFilePath);
                if (recordStateListener != null) {
                    recordStateListener.onRecordFinished();
                }
            } else {
                File file = new File(videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            DebugLog.debug("stopRecord success!");

            recordingSession = null;
        }
    }

    /**
     * Empties both subtitle lines and schedules the audio view's subtitles to be cleared.
     */
    public final void clearSubtitleViews() {
        originalSubtitleView.setText("");
        translateSubtitleView.setText("");
        binding.recordAudioView.clearSubtitlesLater();
    }

    public final void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public final void clearTimeSegments() {
        timeSegments.clear();
    }

    /**
     * Ends the recording, saving it when one is ready, then resets to initial, stopping any remote
     * session without the cancel toast.
     */
    public void stopAndResetRecord() {
        stopRecord();
        changeRecordStatus(RECORD_STATUS_INITIAL, true, false);
    }

    /**
     * Called on every websocket close: clears pending text messages, disposes the subtitle
     * subscriptions, empties the committed text and segment lists and hides both lines by alpha.
     */
    public final void resetRecordViews() {
        binding.recordAudioView.clearSubtitlesLater();
        textHandler.removeMessages(MSG_RECOGNIZED_TEXT);
        textHandler.removeMessages(MSG_TRANSLATED_TEXT);
        textHandler.removeMessages(MSG_RECOGNIZED_TIMEOUT);

        if (translateDisposable != null && !translateDisposable.isDisposed()) {
            translateDisposable.dispose();
        }
        if (subtitleDisposable != null && !subtitleDisposable.isDisposed()) {
            subtitleDisposable.dispose();
        }
        originalTextBuilder.setLength(0);
        translatedTextBuilder.setLength(0);
        clearTextBuffers();
        originalSubtitleView.setAlpha(0f);
        translateSubtitleView.setAlpha(0f);
    }

    /**
     * Adds a mark whose id is the list size and whose start is the recorder's duration divided by
     * 1000. A mark with the same start string is not added again, so two connections at the same
     * recorder position yield one mark.
     */
    public final void addTimeSegment() {
        if (recorder == null) return;
        SubtitleTimeSegBody timeSegBody = new SubtitleTimeSegBody();
        timeSegBody.setTimeId(String.valueOf(timeSegments.size()));
        timeSegBody.setStartTime(String.valueOf(recorder.getRecordedDuration() / 1000L));
        boolean alreadyExist = false;
        for (SubtitleTimeSegBody timeSeg : timeSegments) {
            if (timeSeg.getStartTime().equals(timeSegBody.getStartTime())) {
                alreadyExist = true;
                break;
            }
        }
        if (!alreadyExist) {
            timeSegments.add(timeSegBody);
        }
    }

    /**
     * Each list is cleared under its own lock, never both locks at once.
     */
    public final void clearTextBuffers() {
        synchronized (translatedLock) {
            translatedSegments.clear();
        }
        synchronized (originalLock) {
            originalSegments.clear();
        }
    }

    /**
     * Flips front and back, stores it in cameraParams and asks the recorder to swap; without a
     * recorder nothing changes.
     */
    public void switchCamera() {
        if (recorder != null) {
            cameraFacing = (cameraFacing == CameraFacing.BACK ? CameraFacing.FRONT : CameraFacing.BACK);
            cameraParams.setLensFacing(cameraFacing);
            recorder.swapCamera();
            IDataUtils.sendWithMap(IDataEvent.A002_0013, null);
        }
    }

    public final void closeErrorView() {
        errorView.close();
    }

    public void updateDeviceState() {
        DeviceStatus status = DeviceInfoCache.getInstance().getDeviceStatus();
        if (deviceConnected && status != null) {
            DeviceInfoCache.getInstance().getChannelMode();
        }
    }

    /**
     * Called from onHostStop. The subtitle helper is always stopped, but camera and recorder are
     * kept while paused, and onHostStart skips rebuilding them in that state, so a paused
     * recording can resume.
     */
    public void release() {
        DebugLog.debugWithTag(TAG, "destroy");
        SubtitleTransferHelper.getInstance().stop();
        if (recordState.videoStatus != RECORD_STATUS_PAUSE) {
            cameraView.release();
            if (recorder != null) {
                recorder.setFilter(null);
                recorder.destroy();
                recorder = null;
            }
        }
    }

    /**
     * Builds the label from the first character of each language name, defaulting to Chinese when
     * none is chosen. Two characters use 11 sp text and one uses 15 sp: an original name 中文 with
     * no translation gives 中 at 15 sp.
     */
    public final void refreshLanguageText() {
        StringBuilder sb = new StringBuilder();
        if (filmLanguage == null) {
            filmLanguage = new FilmLanguage("cn", "中文", null);
        }
        String originalName = filmLanguage.getOriginalName();
        String translateName = "";
        if (filmLanguage.getTranslateLanguage() != null) {
            translateName = filmLanguage.getTranslateLanguage().getName();
        }
        if (!TextUtils.isEmpty(originalName)) {
            sb.append(originalName.charAt(0));
        }
        if (!TextUtils.isEmpty(translateName)) {
            sb.append(translateName.charAt(0));
            binding.tvLanguageVideo.setTextSize(11);
            binding.tvLanguageAudio.setTextSize(11);
        } else {
            binding.tvLanguageVideo.setTextSize(15);
            binding.tvLanguageAudio.setTextSize(15);
        }
        ViewUtils.setLanguageText(binding.tvLanguageVideo, sb);
        ViewUtils.setLanguageText(binding.tvLanguageAudio, sb);
        updateSubtitleLines();
    }

    /**
     * Runs the host's hook, reports the event and opens the finish flow.
     */
    public final void onSubtitleTipConfirmed() {
        if (sdkInitListener != null) {
            sdkInitListener.run();
        }
        IDataUtils.sendWithMap(IDataEvent.A005_0001, null);
        showFinishDialog();
    }

    /**
     * Without translation the original line gets two lines; with translation each line gets one
     * for Chinese and two otherwise. The translation line is emptied whenever shown, and the
     * rotation is reapplied to the new layout.
     */
    public final void updateSubtitleLines() {
        boolean translate = filmLanguage != null && filmLanguage.getTranslateLanguage() != null;
        if (translate) {
            translateSubtitleView.setVisibility(View.VISIBLE);
            translateSubtitleView.setText("");
        } else {
            translateSubtitleView.setVisibility(View.GONE);
        }
        if (!translate) {
            originalSubtitleView.setLines(2);
        } else {
            originalSubtitleView.setLines(filmLanguage != null && filmLanguage.isOriginalCNLan() ? 1 : 2);
            translateSubtitleView.setLines(filmLanguage != null && filmLanguage.isTranslateCNLan() ? 1 : 2);
        }
        binding.recordAudioView.applyLanguageLayout(filmLanguage);
        updateRotation(rotation);
    }

    /**
     * Dismisses the voice dialog only if it is showing.
     */
    public void dismissDialog() {
        Dialog dialog = audioBeautyDialog;
        if (dialog != null && dialog.isShowing()) {
            audioBeautyDialog.dismiss();
        }
    }

    /**
     * Fills message from the content JSON: the text joins, without separators, the first candidate
     * of every word entry in the first result. Type 1 sets replaceLength to the text's full length
     * and any other type to 0; bg and ed become start and end. Empty rt or cw lists make get(0)
     * throw IndexOutOfBoundsException.
     */
    public final HearMscResponseBean buildTranslateBean(HearMscResponseBean message, String contentJson) {
        StringBuilder recognizedContent = new StringBuilder();
        TransferText bean = new Gson().fromJson(contentJson, TransferText.class);
        List<TransferText.CnBean.StBean.RtBean> rts = bean.getCn().getSt().getRt();
        for (TransferText.CnBean.StBean.RtBean.WsBean ws : rts.get(0).getWs()) {
            recognizedContent.append(ws.getCw().get(0).getW());
        }

        int type = bean.getCn().getSt().getType();
        long bg = bean.getCn().getSt().getBg();
        long ed = bean.getCn().getSt().getEd();

        int replaceLength = (type == 1) ? recognizedContent.length() : 0;

        message.content = recognizedContent.toString();
        message.type = "" + type;
        message.start = bg;
        message.end = ed;
        message.replaceLength = replaceLength;
        return message;
    }

    /**
     * Acts only for Japanese or Korean into Chinese: when the previous chunk set the flag and this
     * one passes the leading check, its first character is removed, and the flag is then
     * recomputed from this chunk. Empty text leaves the flag unchanged; other pairs pass through
     * untouched.
     */
    public final HearMscResponseBean filterTranslateContent(HearMscResponseBean message) {
        if (filmLanguage != null && filmLanguage.getTranslateLanguage() != null) {
            String originalLan = filmLanguage.getOriginalLan();
            String translateLan = filmLanguage.getTranslateLanguage().getLan();

            boolean isJapaneseToChinese = "ja".equals(originalLan) && "cn".equals(translateLan);
            boolean isKoreanToChinese = "ko".equals(originalLan) && "cn".equals(translateLan);

            String translate = message.content;
            if (isKoreanToChinese || isJapaneseToChinese) {
                DebugLog.error("onTranslateResult enter raw content=" + message.content);
                if (!TextUtils.isEmpty(translate)) {
                    if (skipLeadingPunctuation && PunctuationUtils.hasPunctuation(translate, true)) {
                        translate = translate.substring(1);
                        message.content = translate;
                        DebugLog.error("onTranslateResult ==== translate=" + translate);
                    }
                    skipLeadingPunctuation = PunctuationUtils.hasPunctuation(translate, false);
                }
            }
        }
        return message;
    }

    /**
     * While recording, asks for confirmation in a dialog created once; otherwise posts a
     * StatusFlags event with the first and third flags set for the host.
     */
    public final void showSaveDialog() {
        if (isRecording()) {
            if (saveConfirmDialog == null) {
                saveConfirmDialog = new InfoDialog(getContext(), getResources().getString(R.string.str_dialog_record_save_title),
                        getResources().getString(R.string.str_dialog_record_save_text),
                        getResources().getString(R.string.str_dialog_record_save_confirm_text));
                saveConfirmDialog.setConfirmTextColor(getContext().getColor(R.color.color_main));
                saveConfirmDialog.setClickListener(view -> onSaveConfirmed(view));
            }
            saveConfirmDialog.show();
            return;
        }
        StatusFlags status = new StatusFlags();
        status.flagThird = true;
        status.flagFirst = true;
        EventBus.getDefault().post(status);
    }

    /**
     * While recording, confirms through its own dialog; otherwise requests location, then
     * Bluetooth where the platform needs it, then the AI subtitle event.
     */
    public void showFinishDialog() {
        hideFocus();
        if (isRecording()) {
            if (finishRecordDialog == null) {
                finishRecordDialog = new InfoDialog(getContext(), getResources().getString(R.string.str_dialog_record_finish_title),
                        getResources().getString(R.string.str_dialog_record_finish_text),
                        getResources().getString(R.string.str_dialog_record_save_confirm_text));
                finishRecordDialog.setConfirmTextColor(getContext().getColor(R.color.color_main));
                finishRecordDialog.setClickListener(view -> onFinishConfirmed(view));
            }
            finishRecordDialog.show();
            return;
        }
        Runnable runnable = () -> {
            requestAiSubtitle();
        };
        requestPermission(PermissionGroup.LOCATION, () -> requestBluetoothThenRun(runnable));
    }

    /**
     * Sends the newest text to textHandler, dropping any undelivered message of the same kind so
     * only the latest is shown. A final result, whose isProgressive is false, is committed to the
     * line's builder and sent with arg1 0; partial results use 1. Returns the send time.
     */
    public final long sendRecognizeMessage(HearMscResponseBean message, int what, long startTime) {
        final Message msg = textHandler.obtainMessage();
        msg.what = what;
        boolean finished = message.isProgressive.equals("false");
        msg.arg1 = finished ? 0 : 1;
        msg.obj = buildRecognizedText(what, message.content, finished);
        textHandler.removeMessages(what);
        textHandler.sendMessage(msg);
        return System.currentTimeMillis();
    }

    /**
     * A logged-in account passes. Otherwise the request is remembered for onResumeAiSubtitle, a
     * StatusFlags event with flagFirst false is posted and the caller stops.
     */
    public final boolean checkAiSubtitleEnabled(boolean requestPermission) {
        if (AccountManager2.getInstance().isLoggedIn()) {
            return true;
        }
        setAISubClick(requestPermission);
        StatusFlags status = new StatusFlags();
        status.flagFirst = false;
        EventBus.getDefault().post(status);
        return false;
    }

    public final void hideFocus() {
        focusMarker.hideFocus();
    }

    /**
     * Places the blur image over the current preview rectangle, then over 600 ms moves its top and
     * changes its height toward the target size for the new ratio while the width stays. The
     * shared listener hides the overlay when the set ends.
     */
    public final void animateBlur(float videoRatio, int screenW, int screenH) {
        DebugLog.debugWithTag(TAG, "blurImage---width:height---" + screenW + ":" + screenH + "---x:y---" + previewPoint.x + ":" + previewPoint.y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenW, screenH);
        blurImageView.setLayoutParams(layoutParams);

        blurImageView.setX(previewPoint.x);
        blurImageView.setY(previewPoint.y);

        Size targetSize = computeBlurSize(videoRatio);
        Point targetPoint = computeBlurPosition(targetSize);

        DebugLog.debugWithTag(TAG, "blurImage---nWidth:nHheight---" + targetSize.getWidth() + ":" + targetSize.getHeight());
        DebugLog.debugWithTag(TAG, "blurImage---x:y---" + targetPoint.x + ":" + targetPoint.y);

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(blurImageView, "y", previewPoint.y, targetPoint.y);
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(blurImageView, "height", screenH, targetSize.getHeight());

        blurAnimatorSet = new AnimatorSet();
        blurAnimatorSet.addListener(blurAnimatorListener);
        blurAnimatorSet.playTogether(yAnimator, heightAnimator);
        blurAnimatorSet.setDuration(600L);
        blurAnimatorSet.start();
    }

    public void hideBeautyDialog() {
        audioBeautyDialog.loadVoiceState();
    }

    /**
     * Makes the preview visible, attaches the surface listener that starts the recorder preview,
     * and sizes it from MediaParameters.
     */
    public final void initPreview() {
        cameraView.setVisibility(VISIBLE);
        cameraView.setSurfaceTextureListener(surfaceListener);
        cameraView.setPreviewSize(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSizeValue());
        cameraView.setAspectRatio(MediaParameters.getInstance().getVideoSizeValue().getWidth(), MediaParameters.getInstance().getVideoSizeValue().getHeight());
    }

    /**
     * Builds a new MediaClient with the audio processor, renderer, preview view and frame rate,
     * and prepares it with default camera parameters facing cameraFacing. A failed prepare is only
     * logged and the recorder is kept.
     */
    public void initRecorder() {
        recorder = new MediaClient(context).setAudioProcessor((audioRecord, length, data) -> onAudioData(audioRecord, length, data));
        recorder.setRenderer(new QueenRenderer(context));
        recorder.setPreviewView(cameraView);
        recorder.setFrameRate(MediaParameters.getInstance().fps);
        cameraParams = CameraParams.createDefault(context);
        cameraParams.setLensFacing(cameraFacing);
        if (!recorder.prepare(cameraParams)) {
            DebugLog.error("推流prepare方法返回false, 状态异常.");
        }
    }

    /**
     * On a failure with subtitles on, shows the error toast, sends the toggle through
     * subtitleHandler, which flips the flag off, and shows the recording error banner. On success
     * a type-0 banner is closed.
     */
    public void onSdkInitStateChange(boolean result) {
        if (recordState != null && recordState.subtitleReady && !result) {
            ToastUtils2.showToast(getResources().getString(R.string.str_record_error_text));
            Message msg = mainHandler.obtainMessage();
            msg.obj = recordState;
            subtitleHandler.sendMessage(msg);
            recordHandler.post(() -> {
                showRecordingErrorText();
            });
        }
        if (result && errorView.getType() == 0) {
            recordHandler.post(() -> {
                closeErrorView();
            });
        }
    }

    /**
     * Recording layout: progress ring, pause/resume and save buttons and elapsed time shown, mode
     * switch hidden.
     */
    public final void initRecordingViews() {
        DebugLog.debug("initRecordingViews =");
        recordButtonLayout.getBackground().setAlpha(0);
        recordProgress.setVisibility(VISIBLE);
        binding.ivRecordStartOrPause.setVisibility(View.VISIBLE);
        binding.ivRecordSave.setVisibility(View.VISIBLE);
        binding.llRecordingTimeParent.setVisibility(View.VISIBLE);
        binding.rgMediaType.setVisibility(View.GONE);
    }

    /**
     * While recording or paused the file is stopped, and saved if a recording is ready; camera,
     * beauty settings and recorder are then released in every case.
     */
    public void onDestroyView() {
        DebugLog.debugWithTag(TAG, "onDestroy,isRecord:" + isRecording() + ",filmRecordSate.videoStatus:" + recordState.videoStatus);
        if (isRecording() || (recordState.videoStatus == RECORD_STATUS_PAUSE)) {
            stopRecord();
        }

        cameraView.release();
        if (beautyDialog != null) {
            beautyDialog.resetAll();
        }
        if (recorder != null) {
            recorder.setFilter(null);
            recorder.destroy();
            recorder = null;
        }
    }

    /**
     * Used while a session starts: blocks the toggle and shows it unselected.
     */
    public final void disableSubtitleViews() {
        binding.clSubtitleTransfer.setClickable(false);
        binding.tvAiSubtitle.setSelected(false);
    }

    /**
     * When this changes the checked button, the radio-group listener registered earlier in the
     * constructor sets mediaFileType and resets to initial.
     */
    public final void initDefaultMediaType() {
        // Ensure that video mode is selected by default
        binding.rbVideo.setChecked(true);
        mediaTypeInitialized = true;
    }

    /**
     * Sets the label text, then makes both language labels open the language chooser.
     */
    public final void initLanguageViews() {
        refreshLanguageText();
        ViewUtils.setClickListeners(new View[]{binding.tvLanguageVideo, binding.tvLanguageAudio}, (view) -> onStartNonRealSubtitle(view));
    }

    /**
     * Retries the subtitle toggle once after a login-gated request, unless subtitles are already
     * on.
     */
    public void onResumeAiSubtitle() {
        if (aiSubtitleRequested) {
            aiSubtitleRequested = false;
            if (!recordState.subtitleReady) {
                checkPermissionsThenRecord();
            }
        }
    }

    /**
     * Finds the views, wraps the blur view and wires taps: the aspect-ratio button opens the
     * settings dialog and the background button switches camera, as the handlers they call show.
     * The voice dialog is created here with its controls disabled, and the focus marker's slider
     * sets exposure.
     */
    public final void initViews(View view) {
        DebugLog.debug("obtainAttributes initViews");
        errorView = view.findViewById(R.id.record_error_view);
        cameraView = view.findViewById(R.id.video_camera);
        blurImageView = new BlurImageView(view.findViewById(R.id.blurView));
        recordParentLayout = view.findViewById(R.id.root_parent_layout);
        blurContainer = view.findViewById(R.id.fl_cover);
        blurAnimatorSet = new AnimatorSet();
        blurAnimatorSet.addListener(blurAnimatorListener);
        aspectRatioButton = view.findViewById(R.id.ivAspectRatio);
        audioBackgroundButton = view.findViewById(R.id.ivAudioBackground);
        aspectRatioButton.setOnClickListener((v) -> onAiSubtitleClick(v));
        ViewUtils.setClickListener(audioBackgroundButton, (v) -> onSwitchCameraClick(v));
        recordButtonLayout = view.findViewById(R.id.record_start_layout);
        recordProgress = view.findViewById(R.id.record_progress);
        recordIndicator = view.findViewById(R.id.record_top_description);
        recordTimeText = view.findViewById(R.id.record_settings_time);
        countDownText = view.findViewById(R.id.tv_count_down);
        recordButtonLayout.setOnClickListener((v) -> onRecordButtonClick(v));

        subtitleButton = view.findViewById(R.id.tv_subtitle_button);
        subtitleButton.setImgSrc(R.drawable.bg_subtitle_unopen);
        subtitleButton.setOnClickListener((v) -> onSubtitleClick(v));
        subtitleHintText = view.findViewById(R.id.tv_hint_text);
        originalSubtitleView = view.findViewById(R.id.top_subtitle_1);
        translateSubtitleView = view.findViewById(R.id.bottom_subtitle_2);
        audioBeautyDialog = new AudioBeautityDialog(getContext());
        audioBeautyDialog.setDialogOnDismissListener(() -> disableHardwareBeautyButton());
        setSubAudioBeautityBtnStatus(false);

        updateDeviceState();

        initLanguageViews();
        deviceBatteryView = view.findViewById(R.id.device_battery_view);
        ClickUtils.setClickListener(deviceBatteryView, (v) -> onDeviceBatteryClick(v));
        hintView = view.findViewById(R.id.tv_hint);
        hintView.setVisibility(INVISIBLE);
        focusMarker = view.findViewById(R.id.fl_focus);

        focusMarker.setWhiteProgressListener((progress) -> setWhiteProgress(progress));
    }

    /**
     * A running recording is paused rather than stopped, and a countdown in progress is cancelled
     * back to initial, before the camera preview pauses.
     */
    public void onHostPause() {
        DebugLog.debugWithTag(TAG, "IRecCameraView onPause ");
        if (isInEditMode()) {
            return;
        }
        if (isRecording()) {
            pauseRecord();
        }
        if (recordState.videoStatus == RECORD_STATUS_START) {
            mRecordCountTimer.cancel();
            setRecordStatus(RECORD_STATUS_INITIAL, true);
        }
        cameraView.onPause();
    }

    public boolean isVideoPaused() {
        return recordState.videoStatus == RECORD_STATUS_PAUSE;
    }

    /**
     * The edit-mode guard keeps the layout editor from touching the camera.
     */
    public void onHostResume() {
        DebugLog.debugWithTag(TAG, "IRecCameraView onResume ");
        if (isInEditMode()) {
            return;
        }
        cameraView.onResume();
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Without video permissions nothing is set up. Recorder and preview are rebuilt unless paused,
     * since release keeps them then. From API 28 one orientation listener is created and enabled
     * where the sensor can report orientation.
     */
    public void onHostStart() {
        DebugLog.debugWithTag(TAG, "IRecCameraView onStart ");
        if (isInEditMode()) {
            return;
        }
        if (!PermissionHelper.hasPermissions(context, PermissionGroup.VIDEO_TAKE.permissions)) {
            return;
        }
        if (recordState.videoStatus != RECORD_STATUS_PAUSE) {
            initRecorder();
            initPreview();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Events are dropped unless AppSettings reports running and no update is
                        // pending; each accepted event reaches textHandler 100 ms later.
                        if (!AppSettings.getInstance().isRunning()) {
                            return;
                        }
                        if (!canRotate) {
                            return;
                        }

                        canRotate = false;
                        Message msg = textHandler.obtainMessage();
                        msg.what = MSG_PREVIEW_UPDATE;
                        msg.arg1 = orientation;
                        textHandler.sendMessageDelayed(msg, 100L);
                    }
                };
            }
            if (orientationListener.canDetectOrientation()) {
                DebugLog.debugWithTag(TAG, "orientationEventListener.enable");
                orientationListener.enable();
            } else {
                DebugLog.debugWithTag(TAG, "orientationEventListener.disable");
                orientationListener.disable();
            }
        }
    }

    public final boolean isAudioMode() {
        return mediaFileType == MediaFileType.AUDIO;
    }

    /**
     * Shows subtitles as on: with no recording a hint asks the user to start one and both lines
     * are hidden; during a recording the lines are shown and the hint hidden.
     */
    public final void onStartSubtitle() {
        DebugLog.debug("onStartSubtitle enter");
        subtitleHintText.setAlpha(0.68f);
        subtitleHintText.setTextColor(getContext().getColor(R.color.white));
        clearSubtitleViews();
        if (!isRecording) {
            subtitleHintText.setText("请点击按钮开始录制");
            originalSubtitleView.setAlpha(0f);
            translateSubtitleView.setAlpha(0f);
        } else {
            subtitleHintText.setAlpha(0f);
            originalSubtitleView.setAlpha(1f);
            translateSubtitleView.setAlpha(1f);
        }

        updateSubtitleLines();
        binding.tvAiSubtitle.setSelected(true);
        binding.clSubtitleTransfer.setClickable(true);
    }

    public void onHostStop() {
        DebugLog.debugWithTag(TAG, "IRecCameraView onStop ");
        if (isInEditMode()) {
            return;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        release();
    }

    /**
     * The null check covers calls made before initViews has found the views.
     */
    public final void onStopSubtitle() {
        DebugLog.debug("onStopSubtitle enter");
        if (originalSubtitleView == null) {
            return;
        }
        subtitleHintText.setAlpha(0f);
        clearSubtitleViews();
        binding.tvAiSubtitle.setSelected(false);
        binding.clSubtitleTransfer.setClickable(true);
    }

    /**
     * Pauses through the state machine with the remote session stopped, then re-enables the
     * subtitle toggle.
     */
    public final void pauseRecord() {
        setRecordStatus(RECORD_STATUS_PAUSE, true);
        binding.clSubtitleTransfer.setClickable(true);
    }

    /**
     * Stops the recorder run without touching the file session, so a later start reuses the same
     * path.
     */
    public void resetRecorderState() {
        setKeepScreenOn(false);
        isRecording = false;
        if (recorder != null) {
            recorder.stopRecord();
        }
        recordHandler.removeMessages(MSG_BLUR_DELAY_IMAGE);
        setSubAudioBeautityBtnStatus(false);
    }

    /**
     * Steps the camera zoom when the pinch moves more than 0.5 on either axis, then shows zoom / 5
     * clamped between 1 and MediaParameters' scale. Zoom 12 with scale 4 shows 2.4x; zoom 3 gives
     * 0.6, shown as 1.0x.
     */
    @Override
    public void onPinchZoom(float ds, float dsx, float dsy) {
        DebugLog.debugWithTag(TAG, "onPinch handleZoom dsx=" + dsx + ", dsy=" + dsy);
        if (dsx > 0.5f || dsy > 0.5f) {
            cameraView.getCameraProxy().adjustZoom(true);
        } else if (dsx < -0.5f || dsy < -0.5f) {
            cameraView.getCameraProxy().adjustZoom(false);
        }
        float zoom = cameraView.getCameraProxy().getCurrentZoom();
        float scale = MediaParameters.getInstance().getScale();
        DebugLog.debugWithTag(TAG, "zoom:" + zoom);
        float finalFactor = (zoom / 5f);
        if (finalFactor < 1f) {
            finalFactor = 1f;
        } else if (finalFactor > scale) {
            finalFactor = MediaParameters.getInstance().getScale();
        }
        MediaParameters.getInstance().setZoom(finalFactor);
        hintView.setText(String.format("%.1f", finalFactor) + "x");
    }

    /**
     * Final text is appended to the line's builder and the whole builder returned; partial text is
     * shown after the committed text without being stored. With Hello committed, partial wor shows
     * Hellowor, and a final world makes the builder Helloworld.
     */
    public final String buildRecognizedText(int what, String text, boolean finished) {
        if (finished) {
            if (what == MSG_RECOGNIZED_TEXT) {
                return originalTextBuilder.append(text).toString();
            } else {
                return translatedTextBuilder.append(text).toString();
            }
        }
        if (what == MSG_RECOGNIZED_TEXT) {
            return originalTextBuilder.toString() + text;
        } else {
            return translatedTextBuilder.toString() + text;
        }
    }

    /**
     * Acts only while the focus marker is visible: dsy below −0.5 calls setProgress(false), any
     * other value setProgress(true).
     */
    @Override
    public void onDragged(float ds, float dsx, float dsy) {
        if (!focusMarker.isVisible()) {
            return;
        }
        DebugLog.error("onScroll ds=" + ds + ", dsx=" + dsx + ", dsy=" + dsy);
        if (dsy < -0.5f) {
            focusMarker.setProgress(false);
        } else {
            focusMarker.setProgress(true);
        }
    }

    public void setVideoFps(int videoFps) {
        if (recorder != null) {
            DebugLog.debug("reSetVideoFPS fps=" + videoFps);
            recorder.setFrameRate(videoFps);
        }
    }

    /**
     * Focuses the camera at the tap and shows the marker there.
     */
    @Override
    public void onSingleTap(float x, float y) {
        cameraView.onTapFocus(x, y);
        focusMarker.focus(x, y);
    }

    /**
     * Record button chain: host hook, hide focus, video permission, storage permission, then one
     * queued state step.
     */
    public final void startRecordFlow() {
        DebugLog.debugWithTag(TAG, "call recordStart()");
        if (sdkInitListener != null) {
            sdkInitListener.run();
        }
        hideFocus();
        requestVideoPermission(() -> {
            requestStoragePermissionThenRecord();
        });
    }

    /**
     * Updates the subtitle views for the current flag; turning off shows the cancelled toast only
     * when canCancel is true.
     */
    public final void refreshSubtitleStatus(boolean canCancel) {
        DebugLog.debugWithTag(TAG, "refreshSubtitleStatus:" + recordState.subtitleReady);
        if (recordState.subtitleReady) {
            onStartSubtitle();
        } else {
            onStopSubtitle();
            if (canCancel) {
                ToastUtils2.showToastById(R.string.str_subtitle_transfer_canceled);
            }
        }
    }

    public void dismissBeautyDialogs() {
        audioBeautyDialog.resetAudioBeautyItems();
    }

    /**
     * Ignores values outside 0–360, such as the −1 OrientationEventListener reports when
     * orientation is unknown, and from API 28 the bands 41–50 and 315–324. Other values are posted
     * to rotateSubtitleView: 45 is ignored and 60 turns the subtitles 270 degrees.
     */
    public final void updateRotation(int rotationY) {
        if (rotationY < 0 || rotationY > 360) {
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (rotationY > 40 && rotationY <= 50) {

            } else if (rotationY < 325 && rotationY >= 315) {

            } else {
                post(() -> rotateSubtitleView(rotationY));
            }
        }
    }

    /**
     * Builds the database record for the finished file; it reads recordingSession, so stopRecord
     * calls it before clearing that. Duration is elapsedTime unless zero, capped by the recorder
     * value divided by 1000: 60,000 ms elapsed with 59,800,000 stores 59,800. Size comes from the
     * audio background or MediaParameters by mode, and mediaCode is cleared after saving.
     */
    public final void saveRecordingMedia(long videoLengthUs, String videoFilePath) {
        FilmDbData model = new FilmDbData();
        model.setTitle(recordingSession.getFileName());
        model.setRealName(recordingSession.getSessionId());
        DebugLog.debug("stopRecord getPTSUs duration= " + videoLengthUs + ", mStartTimeMS=" + elapsedTime);
        long duration = elapsedTime <= 0 ? (videoLengthUs / 1000L) : elapsedTime;
        model.setDuration(Math.min(videoLengthUs / 1000L, duration));
        model.setMediaFilePath(recordingSession.getPath());
        model.setMimeType(recordingSession.getExtension());
        model.setMediaCode(mediaCode);
        model.setIsNewAdd(true);
        model.setMediaTypeValue(mediaFileType.getValue());
        model.setUserPhone(AccountManager2.getInstance().getPhone2());
        long createTime = new Date().getTime();
        model.setCreateTime(createTime);
        model.setUpdateTime(createTime);
        if (mediaFileType == MediaFileType.AUDIO) {
            model.setVideoWidth(binding.recordAudioView.getAudioBackgroundWidth());
            model.setVideoHeight(binding.recordAudioView.getAudioBackgroundHeight());
            model.setAudioBackgroundIconPath(binding.recordAudioView.getAudioBackgroundFilePath());
        } else {
            model.setVideoWidth(MediaParameters.getInstance().getVideoSizeValue().getWidth());
            model.setVideoHeight(MediaParameters.getInstance().getVideoSizeValue().getHeight());
        }

        if (filmLanguage != null) {
            model.setRecognizeLan(filmLanguage.getOriginalLan());
            if (filmLanguage.getTranslateLanguage() != null) {
                model.setTranslateType(filmLanguage.getTranslateLanguage().getLangType());
            }
        }
        DebugLog.debug("generateVideoInfo " + model.toString());
        model.setMemSize(FileUtils.getFileLengthByPath(MediaFileUtils.getMediaFilePath(model)));
        FileCounter.countFile(model);
        MediaSaveHelper.saveMedia(model, filmLanguage, mediaCode, true);
        mediaCode = null;
        reportRecordingInfo(model.getDuration());
    }

    /**
     * Display width and height in pixels from the resources' display metrics.
     */
    public final Size getScreenSize(Context context) {
        // 获取屏幕的尺寸
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density; // 屏幕的密度
        int widthPixels = displayMetrics.widthPixels; // 屏幕宽度（像素）
        int heightPixels = displayMetrics.heightPixels; // 屏幕高度（像素）
        return new Size(widthPixels, heightPixels);
    }

    /**
     * Subtitle toggle chain: video permission, then switchSubtitle.
     */
    public final void checkPermissionsThenRecord() {
        requestVideoPermission(() -> {
            switchSubtitle();
        });
    }

    /**
     * PixelCopy completes asynchronously on the main looper, while previewBitmap is assigned at
     * once, before the copy finishes.
     */
    public void captureBlurBitmap(Camera2GLSurfaceView camera2GLSurfaceView) {
        previewBitmap = Bitmap.createBitmap(camera2GLSurfaceView.getWidth(), camera2GLSurfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(camera2GLSurfaceView, previewBitmap, (copyResult) -> logPixelCopyResult(copyResult), new Handler(Looper.getMainLooper()));
    }

    /**
     * Called each time the preview surface becomes available; installs a new ZoomableView as the
     * recorder's audio listener.
     */
    public final void setRecorderCallback() {
        if (recorder != null) {
            recorder.setAudioListener(new ZoomableView());
        }
    }

    /**
     * Sends recording analytics; subtitle is 0 without time marks, 1 with marks and no
     * translation, 2 with translation. From stopRecord the marks are still present, as the initial
     * step clears them only after its 300 ms timer.
     */
    public final void reportRecordingInfo(long videoLengthMS) {
        Map param = new HashMap<>();
        param.put("duration", "" + videoLengthMS);
        param.put("fps", "" + MediaParameters.getInstance().fps);
        param.put("ratio", MediaParameters.getInstance().getRatio());
        param.put("size", MediaParameters.getInstance().getResolution());
        param.put("filter", "无滤镜");
        if (beautyDialog != null) {
            param.put("beauty", beautyDialog.isAnyChecked() ? "1" : "0");
        } else {
            param.put("beauty", "0");
        }
        if (timeSegments.size() > 0) {
            if (filmLanguage != null && filmLanguage.getTranslateLanguage() != null) {
                param.put("subtitle", "2");
            } else {
                param.put("subtitle", "1");
            }
        } else {
            param.put("subtitle", "0");
        }
        DebugLog.debugWithTag(TAG, "idata:" + JSON.toJSONString(param));
        IDataUtils.sendWithMap(isAudioMode() ? IDataEvent.A009_0002 : IDataEvent.A002_0001, param);
    }

    /**
     * Shows the voice dialog beside its button only with a connected device, known status and
     * channel mode 0; with no device one toast is shown, otherwise a different one.
     */
    public final void checkHardwareBeauty() {
        if (sdkInitListener != null) {
            sdkInitListener.run();
        }
        DeviceStatus status = DeviceInfoCache.getInstance().getDeviceStatus();
        if (deviceConnected && status != null && DeviceInfoCache.getInstance().getChannelMode() == 0) {
            float x = binding.tvHardwareAudioBeautify.getX();
            audioBeautyDialog.showWithMargin((int) x + dpToPx(context, 5.0f));
        } else if (!deviceConnected) {
            ToastUtils2.showToastById(R.string.str_no_device_beauty);
        } else {
            ToastUtils2.showToastById(R.string.str_beauty_mode_not_use);
        }
    }

    /**
     * isOriginal false puts the text on the translation line of the audio view.
     */
    public void setAudioText(String content, boolean isOriginal) {
        binding.recordAudioView.setSubtitle(content, false, !isOriginal);
    }

    public void setAISubClick(boolean aiSubClick) {
        this.aiSubtitleRequested = aiSubClick;
    }

    /**
     * Showing the button also refreshes the dialog's voice modes.
     */
    public void setAudioBeatityBtnVisibility(int visible) {
        binding.tvHardwareAudioBeautify.setVisibility(visible);
        if (visible == View.VISIBLE) {
            audioBeautyDialog.refreshVoiceModes();
        }
    }

    /**
     * Before initViews has found the battery view the call is ignored and deviceConnected is
     * unchanged. Connecting swaps the connect icon for the battery view and starts its
     * notifications; disconnecting reverses that and closes the voice dialog.
     */
    public void setDeviceStatus(boolean status) {
        DebugLog.debugWithTag("setDeviceStatus:", "status:" + status);
        if (deviceBatteryView == null) {
            return;
        }
        deviceConnected = status;
        if (status) {
            ViewUtils.setVisibility(binding.ivHardwareConnect, View.GONE);
            deviceBatteryView.setVisibility(VISIBLE);
            deviceBatteryView.setBleNotifyListener();
        } else {
            deviceBatteryView.setVisibility(GONE);
            deviceBatteryView.cancelBleNotifyListener();
            ViewUtils.setVisibility(binding.ivHardwareConnect, View.VISIBLE);
            if (audioBeautyDialog.isShowing()) {
                audioBeautyDialog.dismiss();
            }
        }
        updateDeviceState();
    }

    public void setOnSelectAudioBackgroundListener(AudioBackgroundListener audioBackgroundListener) {
        this.audioBackgroundListener = audioBackgroundListener;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    public void setScreenOn(boolean isOn) {
        if (cameraView != null) {
            cameraView.setKeepScreenOn(isOn);
        }
    }

    public void setSdkInitListener(Task listener) {
        sdkInitListener = listener;
    }

    public void setTx1Connected(int state) {
        audioBeautyDialog.setTx1Connect(state);
    }

    public void setTx2Connected(int state) {
        audioBeautyDialog.setTx2Connect(state);
    }

    /**
     * Both arrays are read at indexes 0 and 1, for the first and second transmitter.
     */
    public void setVoiceMode(int[] mode) {
        audioBeautyDialog.setTx1VoiceMode(mode[0], 1);
        audioBeautyDialog.setTx2VoiceMode(mode[1], 1);
    }

    public void setVoiceState(int[] voiceState) {
        audioBeautyDialog.setTx1Switch(voiceState[0]);
        audioBeautyDialog.setTx2Switch(voiceState[1]);
    }

    public final void checkBeautyPermissionThenShow() {
        requestVideoPermission(() -> showBeautyDialog());
    }

    /**
     * Keeps the first error: while a banner is visible, later errors are dropped.
     */
    public final void showErrorContent(String error, int type) {
        if (errorView.getVisibility() == VISIBLE) {
            return;
        }
        errorView.setErrorContent(error, type);
    }

    /**
     * Needs the preview size and position stored by the surface listener. Shows the overlay with
     * the captured frame, or a fallback drawable if none was captured, then animates it.
     */
    public final void applyBlur(float videoRatio, int screenW, int screenH) {
        if (previewSize == null || previewPoint == null || cameraView == null) {
            return;
        }
        blurContainer.setVisibility(View.VISIBLE);
        blurImageView.setVisibility(View.VISIBLE);
        if (previewBitmap != null) {
            blurImageView.setBlurBitmap(previewBitmap);
        } else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_live_broadcast_defalt);
            blurImageView.setBlurBitmap(icon);
        }
        animateBlur(videoRatio, screenW, screenH);
    }

    /**
     * The subtitle-transfer area toggles subtitles and the connect icon opens the finish flow, as
     * their handlers show.
     */
    public final void setClickListeners() {
        ViewUtils.setClickListener(binding.ivClose, (v) -> onBackClick(v));
        ViewUtils.setClickListener(binding.ivAudioSelectBackground, (v) -> onAudioBackgroundClick(v));
        ViewUtils.setClickListener(binding.ivHardwareConnect, (v) -> onHardwareConnectClick(v));
        ViewUtils.setClickListener(binding.clSubtitleTransfer, (v) -> onClickCloseGuard(v));
        ViewUtils.setClickListener(binding.ivRecordSave, (v) -> onRecordSaveClick(v));
        ViewUtils.setClickListener(binding.tvHardwareAudioBeautify, (v) -> onHardwareBeautyClick(v));

        binding.rgMediaType.setOnCheckedChangeListener((group, checkedId) -> onMediaTypeChecked(group, checkedId));
    }

    /**
     * Centers the target horizontally in the video parent; vertically it is centered, except that
     * a height of exactly 1920 is placed at the top. A 1080×2000 parent and 1080×1440 target give
     * (0, 280).
     */
    public final Point computeBlurPosition(Size size) {
        int parentLayoutWidth = binding.rlVideoRecordParent.getWidth();
        int parentLayoutHeight = binding.rlVideoRecordParent.getHeight();
        int centerOffsetY = (parentLayoutHeight - size.getHeight()) / 2;
        int centerOffsetX = (parentLayoutWidth - size.getWidth()) / 2;
        int x, y, yTop = 0;
        x = centerOffsetX;

        if (size.getHeight() == 1920) {
            y = yTop;
        } else {
            y = centerOffsetY;
        }

        return new Point(x, y);
    }

    public void updateRxBattery(int power, int state) {
        DebugLog.debugWithTag(TAG, "setRxBattery:" + power);
        if (deviceBatteryView != null) {
            deviceBatteryView.setRxBattery(power, state);
        }
    }

    /**
     * On a portrait display keeps the full width and derives height as width / ratio; otherwise
     * keeps the height and derives width as height × ratio. 1080×2340 with ratio 0.75 gives
     * 1080×1440.
     */
    public final Size computeBlurSize(float videoRatio) {
        Size size = getScreenSize(getContext());
        if (size.getWidth() < size.getHeight()) {
            return new Size(size.getWidth(), (int) (size.getWidth() / videoRatio));
        }
        return new Size((int) (size.getHeight() * videoRatio), size.getHeight());
    }

    public void updateTx1Battery(int power, int state) {
        DebugLog.debugWithTag(TAG, "setTx1Battery:" + power + " chargeStatus:" + state);
        if (deviceBatteryView != null) {
            deviceBatteryView.setTx1Battery(power, state);
        }
    }

    /**
     * Aspect-ratio button chain: video permission, then the settings dialog.
     */
    public final void requestPermissionsThenBeauty() {
        requestVideoPermission(() -> {
            showAspectRatioDialog();
        });
    }

    public void updateTx2Battery(int power, int state) {
        DebugLog.debugWithTag(TAG, "setTx2Battery:" + power);
        if (deviceBatteryView != null) {
            deviceBatteryView.setTx2Battery(power, state);
        }
    }

    /**
     * In audio mode toggles the language label and background button. In video mode the background
     * button stays hidden, the label follows the argument, and the same value becomes videoEnabled
     * and picks the aspect-ratio icon, so hiding them during recording also blocks the settings
     * dialog.
     */
    public final void setLanguageViewsVisible(boolean visible) {
        if (mediaFileType == MediaFileType.AUDIO) {
            binding.tvLanguageAudio.setVisibility(visible ? View.VISIBLE : GONE);
            binding.ivAudioSelectBackground.setVisibility(visible ? VISIBLE : GONE);
        } else {
            binding.ivAudioSelectBackground.setVisibility(GONE);
            videoEnabled = visible;
            aspectRatioButton.setImageResource(visible ? R.drawable.ic_rotation_blur : R.drawable.ic_rotation);
            binding.tvLanguageVideo.setVisibility(visible ? View.VISIBLE : GONE);
        }
    }

    public final void showMaxDurationToast() {
        ToastUtils2.showToast("录制时长已达上限");
    }

    /**
     * Shorthand for changeRecordStatus with post set, so the initial path may show the cancel
     * toast.
     */
    public final void setRecordStatus(int videoStatus, boolean canCancel) {
        changeRecordStatus(videoStatus, canCancel, true);
    }

    /**
     * Shutdown path: stops, saving a ready recording, and releases everything as onDestroyView
     * does.
     */
    public void onShutdown() {
        DebugLog.debugWithTag(TAG, "shutdownonCall");
        AppLog.debugWithThrowable(TAG, "shutdownonCall", null);
        onDestroyView();
    }

}
