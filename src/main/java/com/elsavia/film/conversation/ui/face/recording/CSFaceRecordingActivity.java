/*
 * Runs a two-sided, face-to-face recording and translation screen. The lower panel is tied to the
 * source language and the upper panel to the target language, and the upper panel can be rotated
 * 180 degrees for the person opposite. A press on either panel's recording view starts the shared
 * AudioRecorder, whose chunks go to both recording views and to the presenter. Presenter callbacks
 * then fill the current FaceRecordingTask with text and audio, which are shown as subtitles and
 * replayed through a lazily created AudioPlayer. Only one session is kept at a time, and starting
 * a new one first ends an unfinished one.
 */
package com.elsavia.film.conversation.ui.face.recording;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.language.LanguageSelectDialog;
import app.util.ActivityUtils2;

import audio.AudioDataListener;
import audio.AudioRecorder;
import audio2.AudioPlayer;

import collection.CollectionUtils;

import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import conversation.recording.FaceRecordingTask;
import conversation.recording.RecordingController;
import conversation.recording.RecordingState;
import conversation.recording.RecordingView;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import listener.OnClickLanguageListener;
import listener.OnRecordingClickListener;

import recording.binding.ActivityFaceRecordingBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cache.CacheUtils;

/**
 * Acts as its own RecordingController, so the presenter built in createPresenter reports
 * connection, text, audio and end-of-segment events back through the overrides below.
 */
public class CSFaceRecordingActivity extends BaseActivity<RecordingController, RecordingView>
        implements RecordingController, OnClickLanguageListener {
    // ==================== Binding ====================
    public ActivityFaceRecordingBinding binding;

    // ==================== Handler ====================
    public final Handler handler = new Handler(Looper.getMainLooper());

    // ==================== 录音相关 ====================
    public AudioRecorder audioRecorder;
    /**
     * The session being recorded or last recorded; null before the first recording, after a cancel
     * and after endSession. A state of 2 is skipped by finish and startRecording when ending
     * sessions, and only that state makes playSession mark player input as finished.
     */
    public FaceRecordingTask currentSession;
    /**
     * Auto-stop delays in milliseconds, set from the source and target language in applyLanguage;
     * while 0, scheduleAutoStop raises them to its 3000 ms floor.
     */
    public long originalStopDelay = 0;
    public long translateStopDelay = 0;
    /**
     * Index into textSizes, so 0 means 24sp subtitles and 1 means 32sp.
     */
    public int textSizeIndex = 0;
    /**
     * Options shown in the language dialog; the same list instance is passed to it and is refilled
     * in place by onLanguagesLoaded.
     */
    public final List<CSRecordingLanguage> languages = new ArrayList<>();

    // ==================== 语言与播放 ====================
    public CSRecordingLanguage language;
    /**
     * Created on first playback by ensureSpeechClient and nulled by releaseSpeechClient, so a
     * later playback builds a new player.
     */
    public AudioPlayer speechClient;
    /**
     * Which session is playing and on which side: running true means the lower, source-side button
     * is playing, false the upper one; null when nothing plays.
     */
    public RecordingState playState;
    public AudioManager audioManager;

    // ==================== 常量 ====================
    public static final int[] textSizes = {24, 32};
    /**
     * Pixel paddings computed once per instance; bottomInset plus the control panel's height keeps
     * the subtitle text clear of the recording controls.
     */
    public final int horizontalPadding = DensityUtils.dp2px(6f);
    public final int verticalPadding = DensityUtils.dp2px(10f);
    public final int bottomInset = DensityUtils.dp2px(22f);

    // ==================== 生命周期 ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window goes immersive with dark status bar text on white, which is why initView
        // sizes a spacer view to the status bar height.
        ActivityUtils2.setImmersive(this);
        ActivityUtils2.setStatusBarDarkText(this, true);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
        audioManager = getSystemService(AudioManager.class);
        // binding is assigned here, and every later method reaches its views through it.
        binding = ActivityFaceRecordingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public RecordingView createPresenter() {
        return new CSFaceRecordingPresenterImpl();
    }

    @Override
    public void initView() {
        super.initView();
        binding.viewStatus.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight())
        );
        // Posted so both panels are reset after the current message, when the views have normally
        // been measured and setPanelState can read a real control height.
        binding.clUpRecordingOperationParent.post(this::resetPanels);
    }

    @Override
    public void initData() {
        // initListeners only attaches the data listener if the recorder already exists, so the
        // recorder must be created before that method runs.
        audioRecorder = new AudioRecorder();
        if (presenter != null) {
            // Language codes cached by applyLanguage are reused, falling back to "cn" and "en"
            // when nothing has been stored yet.
            String original = CacheUtils.getString("csOriginalLangCacheKey");
            if (TextUtils.isEmpty(original)) {
                original = "cn";
            }
            String target = CacheUtils.getString("csTranslateLangCacheKey");
            if (TextUtils.isEmpty(target)) {
                target = "en";
            }
            presenter.loadLanguages(original, target);
        }
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        // Runs the rotation with zero duration. With ivRevolve unselected this turns the upper
        // panel from 0 to 180 degrees, and the end listener then selects ivRevolve and applies
        // text size index 1.
        animateRotation(binding.ivRevolve.isSelected(), false);
    }

    @Override
    public void initListeners() {
        ViewUtils.onClick(binding.ivBack, this::onBackClicked);
        ViewUtils.onClick(binding.ivRevolve, this::onRotateClicked);
        // The play buttons are throttled to 20 ms so a double tap does not start and stop playback
        // at once.
        ViewUtils.onClickThrottled(binding.rlSoundDown, 20L, this::onFirstPlayClicked);
        ViewUtils.onClickThrottled(binding.rlSoundUp, 20L, this::onSecondPlayClicked);

        binding.svSubtitleUp.setOnLocationChangeListener(this::onOriginalLocationChanged);
        ViewUtils.onClick(binding.ivUpFastScrollLast, this::onOriginalTextTapped);
        binding.recordingViewUp.setOnClickLanguageListener(this);
        // The upper recording view starts sessions with transcriptFirst false, so the upper
        // speaker's words count as the original text.
        binding.recordingViewUp.setOnRecordingClickListener(new OnRecordingClickListener() {
            @Override
            public void onStartRecording() {
                IDataUtils.sendWithMap(IDataEvent.A011_0008, null);
                startRecording(false);
            }

            @Override
            public void onStopRecording() {
                stopRecording(false);
            }

            @Override
            public void onCancelRecording() {
                cancelRecording(false);
            }
        });

        binding.svSubtitleDown.setOnLocationChangeListener(this::onTranslateLocationChanged);
        ViewUtils.onClick(binding.ivDownFastScrollLast, this::onTranslateTextTapped);
        binding.recordingViewDown.setOnClickLanguageListener(this);
        // The lower recording view starts sessions with transcriptFirst true.
        binding.recordingViewDown.setOnRecordingClickListener(new OnRecordingClickListener() {
            @Override
            public void onStartRecording() {
                IDataUtils.sendWithMap(IDataEvent.A011_0007, null);
                startRecording(true);
            }

            @Override
            public void onStopRecording() {
                stopRecording(true);
            }

            @Override
            public void onCancelRecording() {
                cancelRecording(true);
            }
        });

        if (audioRecorder != null) {
            audioRecorder.setListener(new AudioDataListener() {
                @Override
                public void onData(int index, byte[] data, long timestamp) {
                    // Each chunk goes to both recording views, whichever side is speaking, and is
                    // then streamed to the presenter.
                    binding.recordingViewDown.feedAudioData(index, data);
                    binding.recordingViewUp.feedAudioData(index, data);

                    if (presenter != null) {
                        presenter.sendAudio(data);
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // An unfinished session is ended first, so the presenter is told to end recording before
        // the recorder and player are shut down.
        if (currentSession != null && currentSession.getState() != 2) {
            endSession(currentSession.isTranscriptFirst());
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
        }
        releaseSpeechClient();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The pending auto-stop is removed so it cannot stop recording views after destruction;
        // releaseSpeechClient nulls its field, so a second call after finish does nothing.
        handler.removeCallbacks(autoStopTask);
        if (audioRecorder != null) {
            audioRecorder.stop();
        }
        releaseSpeechClient();
        super.onDestroy();
    }

    // ==================== 顶部状态栏 ====================
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onRotateClicked(View view) {
        IDataUtils.sendWithMap(IDataEvent.A011_0009, null);
        // A tap animates over 500 ms from the current orientation to the other one.
        animateRotation(binding.ivRevolve.isSelected(), true);
    }

    // ==================== 控制按钮 ====================
    private void onFirstPlayClicked(View view) {
        // Toggles the lower button: if the lower side is playing it stops; otherwise, including
        // while the upper side plays, it plays the current session on the lower side. With no
        // session and nothing playing, nothing happens.
        if (playState != null && playState.task != null && playState.running) {
            resetRecordingUi();
        } else if (currentSession != null) {
            playSession(currentSession, true);
        }
    }

    private void onSecondPlayClicked(View view) {
        // Mirror of the lower button: running false marks the upper side as the one playing.
        if (playState != null && playState.task != null && !playState.running) {
            resetRecordingUi();
        } else if (currentSession != null) {
            playSession(currentSession, false);
        }
    }

    // ==================== 字幕面板 ====================
    private void onOriginalLocationChanged(boolean collapsed) {
        // Scroll controls replace the recording controls only when the recording view is ready and
        // the subtitle is not collapsed; otherwise the recording controls stay shown.
        if (!binding.recordingViewUp.isReadyToRecord()) {
            setPanelState(false, false);
        } else {
            setPanelState(false, !collapsed);
        }
    }

    private void onOriginalTextTapped(View view) {
        binding.svSubtitleUp.scrollToEdgeDelayed(true);
    }

    private void onTranslateLocationChanged(boolean collapsed) {
        if (!binding.recordingViewDown.isReadyToRecord()) {
            setPanelState(true, false);
        } else {
            setPanelState(true, !collapsed);
        }
    }

    private void onTranslateTextTapped(View view) {
        binding.svSubtitleDown.scrollToEdgeDelayed(true);
    }

    @Override
    public void onClickLanguage(int position) {
        // Position 1 opens the dialog in type 1 and any other position in type 2; reversed is set
        // only for type 2 while the panel is rotated, for example position 0 with ivRevolve
        // selected.
        int paramType = position == 1 ? 1 : 2;
        boolean reversed = paramType == 2 && binding.ivRevolve.isSelected();

        LanguageSelectDialog.newInstance(languages, language, paramType, reversed)
                .setOnLanguageSelectListener(this::applyLanguage)
                .showInActivity(this);
    }

    @Override
    public void onLanguagesLoaded(List<CSRecordingLanguage> sourceLanguages,
                                  CSRecordingLanguage preferredLanguage) {
        // The list is replaced in place, so a dialog already holding it sees the new entries.
        languages.clear();
        languages.addAll(sourceLanguages);
        applyLanguage(preferredLanguage);
    }

    public final void applyLanguage(CSRecordingLanguage selectedLanguage) {
        // A null selection keeps the previous language and cached codes unchanged.
        if (selectedLanguage == null) return;
        if (presenter != null) {
            presenter.setLanguage(selectedLanguage);
        }
        // A change made mid-session is pushed into the running session as well as the presenter.
        if (currentSession != null) {
            currentSession.applyLanguages(selectedLanguage);
        }
        language = selectedLanguage;

        CSLanguageResponse.Language source = selectedLanguage.getSourceLanguage();
        if (source != null) {
            CacheUtils.putString("csOriginalLangCacheKey", source.getLang());
            // The delays are only updated for non-null sides; a missing side keeps its previous
            // delay.
            originalStopDelay = source.getAutoStopRecordingTime();
        }
        CSLanguageResponse.Language translate = selectedLanguage.getTargetLanguage();
        if (translate != null) {
            CacheUtils.putString("csTranslateLangCacheKey", translate.getLang());
            translateStopDelay = translate.getAutoStopRecordingTime();
        }
        updateLanguageLabels(selectedLanguage);
        // Re-applying the current size recomputes line spacing from the new language's line space
        // values.
        applyTextSize(textSizeIndex);
    }

    // ==================== 录音流程 ====================
    public final void startRecording(boolean transcriptFirst) {
        // An unfinished session is ended first, so the presenter closes it and the speaker's
        // recording view stops; the text it shows is then cleared by the lines below.
        if (currentSession != null && currentSession.getState() != 2) {
            endSession(currentSession.isTranscriptFirst());
        }
        // Hides both play buttons and stops their animations until the new segment produces
        // something to play.
        setCaptionVisibility(false);
        ViewUtils.setText(binding.tvSubtitleDown, "");
        ViewUtils.setText(binding.tvSubtitleUp, "");
        // The "..." hint marks the speaker's own side: the lower panel for transcriptFirst, the
        // upper panel otherwise.
        if (transcriptFirst) {
            ViewUtils.setHint(binding.tvSubtitleDown, "...");
        } else {
            ViewUtils.setHint(binding.tvSubtitleUp, "...");
        }
        if (audioRecorder != null) {
            audioRecorder.start();
        }
        if (presenter != null) {
            presenter.startRecording(transcriptFirst);
        }
        // Stops any playback so the player does not sound into the new recording.
        resetRecordingUi();

        // The session is created only after the recorder and presenter have started, and it gets
        // the current language pair if one is set.
        currentSession = new FaceRecordingTask(transcriptFirst);
        if (language != null) {
            currentSession.applyLanguages(language);
        }
    }

    public final void stopRecording(boolean transcriptFirst) {
        if (audioRecorder != null) {
            // Pauses rather than stops the shared recorder.
            audioRecorder.pause();
        }
        if (presenter != null) {
            presenter.stopRecording(transcriptFirst);
        }

        if (currentSession != null) {
            currentSession.onEnd();
            // Immediately plays the listener's side. For example, a lower speaker (transcriptFirst
            // true) plays with original false, so the upper side receives the translated audio
            // queued so far, and onAudioData appends later chunks.
            playSession(currentSession, !currentSession.isTranscriptFirst());
        }
        // Passing false only cancels the pending auto-stop.
        scheduleAutoStop(false, 0);

        ViewUtils.setHint(binding.tvSubtitleDown, "");
        ViewUtils.setHint(binding.tvSubtitleUp, "");
    }

    public final void cancelRecording(boolean transcriptFirst) {
        ViewUtils.setHint(binding.tvSubtitleDown, "");
        ViewUtils.setHint(binding.tvSubtitleUp, "");
        if (audioRecorder != null) {
            audioRecorder.pause();
        }
        if (presenter != null) {
            presenter.cancelRecording(transcriptFirst);
        }

        // The cancelled session is dropped without its text being shown, so nothing from it can be
        // replayed.
        if (currentSession != null) {
            currentSession.onStart();
            currentSession = null;
        }
    }

    public final void endSession(boolean transcriptFirst) {
        ViewUtils.setHint(binding.tvSubtitleDown, "");
        ViewUtils.setHint(binding.tvSubtitleUp, "");

        if (presenter != null) {
            presenter.endRecording();
        }
        // Only the speaker's recording view is stopped, chosen by the caller's transcriptFirst
        // rather than by the session.
        if (transcriptFirst) {
            binding.recordingViewDown.stopRecording();
        } else {
            binding.recordingViewUp.stopRecording();
        }

        if (currentSession != null) {
            // Both panels get the session's final text before the reference is cleared.
            currentSession.finish();
            showSessionText(currentSession, true);
            showSessionText(currentSession, false);
            currentSession = null;
        }
    }

    public final void showSessionText(FaceRecordingTask session, boolean isSourceLanguage) {
        // Each panel shows text in its own language. The lower panel shows the original text when
        // the lower person spoke and the translation when the upper person spoke, and the upper
        // panel shows the reverse.
        if (isSourceLanguage) {
            String text = session.isTranscriptFirst()
                    ? session.getOriginalText()
                    : session.getTranslateText();
            ViewUtils.setText(binding.tvSubtitleDown, text);
            binding.svSubtitleDown.scrollToEdgeDelayed(false);
        } else {
            String text = session.isTranscriptFirst()
                    ? session.getTranslateText()
                    : session.getOriginalText();
            ViewUtils.setText(binding.tvSubtitleUp, text);
            binding.svSubtitleUp.scrollToEdgeDelayed(false);
        }
    }

    public final void scheduleAutoStop(boolean enabled, int type) {
        // Any pending stop is removed first, so every call restarts the countdown and a call with
        // enabled false only cancels it.
        handler.removeCallbacks(autoStopTask);
        if (enabled) {
            long delay;
            // Type 1 uses the source delay, type 2 the target delay, and anything else the longer
            // of both. For example, with 2000 and 5000, type 0 waits 5000 ms and type 1 waits
            // max(3000, 2000) = 3000 ms.
            if (type == 1) {
                delay = originalStopDelay;
            } else if (type == 2) {
                delay = translateStopDelay;
            } else {
                delay = Math.max(originalStopDelay, translateStopDelay);
            }
            delay = Math.max(3000, delay);
            handler.postDelayed(autoStopTask, delay);
        }
    }

    public final void stopSpeechClient() {
        if (speechClient != null) {
            speechClient.stopPlay();
        }
    }

    public final void sendAudioData(Collection<byte[]> audioQueue, boolean finishInput) {
        ensureSpeechClient();
        if (speechClient != null) {
            // The low-volume message is only shown when there is audio to play and the music
            // stream volume is 0 or unavailable.
            if (!CollectionUtils.isEmpty(audioQueue) && getMusicVolume() <= 0) {
                showMessage("手机未打开音量");
            }
            // The queue is replaced rather than appended, so switching sides restarts playback
            // from that side's first chunk.
            speechClient.replaceQueue(audioQueue);
            // Input is marked finished only for a complete session; otherwise the player stays
            // open for chunks that onAudioData or refreshSessionState add later.
            if (finishInput) {
                speechClient.finishInput();
            }
            speechClient.startPlay();
        }
    }

    /**
     * Also serves as the player's end and error handler, returning both buttons to their idle icon
     * and clearing playState.
     */
    public final void resetRecordingUi() {
        stopSpeechClient();
        setRecordingButtonState(false, false);
        setRecordingButtonState(true, false);

        playState = null;
    }

    public final void playSession(FaceRecordingTask session, boolean original) {
        stopSpeechClient();
        if (playState == null) {
            // The existing state object is reused and overwritten, and it is only cleared again by
            // resetRecordingUi.
            playState = new RecordingState();
        }
        playState.running = original;
        playState.task = session;

        // Lights the chosen side's animation and clears the other, so at most one side shows as
        // playing.
        setRecordingButtonState(true, original);
        setRecordingButtonState(false, !original);

        // Each side plays audio in its own panel's language. For example, the lower side (original
        // true) of an upper speaker's session (transcriptFirst false) plays the translated queue.
        Collection<byte[]> audioQueue = original
                ? (session.isTranscriptFirst()
                ? session.getOriginalAudioQueue()
                : session.getTranslateAudioQueue())
                : (session.isTranscriptFirst()
                ? session.getTranslateAudioQueue()
                : session.getOriginalAudioQueue());
        boolean finishInput = session.getState() == 2;
        sendAudioData(audioQueue, finishInput);
    }

    public final void setCaptionVisibility(boolean showUp) {
        // Despite its name, showUp controls both play buttons, and hiding them also stops both
        // play animations.
        ViewUtils.setVisibility(binding.rlSoundDown, showUp ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(binding.rlSoundUp, showUp ? View.VISIBLE : View.GONE);
        if (!showUp) {
            setRecordingButtonState(true, false);
            setRecordingButtonState(false, false);
        }
    }

    public final void setRecordingButtonState(boolean isSourceLanguage, boolean playing) {
        // true drives the lower, source-side button; playing swaps the static icon for the running
        // animation.
        if (isSourceLanguage) {
            ViewUtils.setVisibility(binding.ivDownSound, playing ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(binding.ivDownSoundAnim, playing ? View.VISIBLE : View.GONE);

            if (playing) {
                binding.ivDownSoundAnim.playAnimation();
            } else {
                binding.ivDownSoundAnim.cancelAnimation();
            }
        } else {
            ViewUtils.setVisibility(binding.ivUpSound, playing ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(binding.ivUpSoundAnim, playing ? View.VISIBLE : View.GONE);

            if (playing) {
                binding.ivUpSoundAnim.playAnimation();
            } else {
                binding.ivUpSoundAnim.cancelAnimation();
            }
        }
    }

    // ==================== 面板布局 ====================
    private void resetPanels() {
        // Both panels return to recording controls with the larger bottom padding.
        setPanelState(true, false);
        setPanelState(false, false);
    }

    public final void setPanelState(boolean isSourceLanguage, boolean scrollMode) {
        if (isSourceLanguage) {
            if (scrollMode) {
                ViewUtils.setVisibility(binding.clDownScrollOperationParent, View.VISIBLE);
                ViewUtils.setVisibility(binding.clDownRecordingOperationParent, View.GONE);
            } else {
                ViewUtils.setVisibility(binding.clDownScrollOperationParent, View.GONE);
                ViewUtils.setVisibility(binding.clDownRecordingOperationParent, View.VISIBLE);
            }
            // getMeasuredHeight returns the last measured height, so the visibility change above
            // is not yet reflected; before any layout pass it is 0 and the padding is only
            // bottomInset.
            int controlHeight = binding.clDownRecordingOperationParent.getMeasuredHeight();
            binding.svSubtitleDown.setPadding(
                    horizontalPadding, verticalPadding,
                    horizontalPadding, scrollMode ? verticalPadding : bottomInset + controlHeight
            );
        } else {
            if (scrollMode) {
                ViewUtils.setVisibility(binding.clUpScrollOperationParent, View.VISIBLE);
                ViewUtils.setVisibility(binding.clUpRecordingOperationParent, View.GONE);
            } else {
                ViewUtils.setVisibility(binding.clUpScrollOperationParent, View.GONE);
                ViewUtils.setVisibility(binding.clUpRecordingOperationParent, View.VISIBLE);
            }
            int controlHeight = binding.clUpRecordingOperationParent.getMeasuredHeight();
            binding.svSubtitleUp.setPadding(
                    horizontalPadding, verticalPadding,
                    horizontalPadding, scrollMode ? verticalPadding : bottomInset + controlHeight
            );
        }
    }

    // ==================== 旋转动画 ====================
    public final void animateRotation(boolean half, boolean animate) {
        // half true turns from 180 to 360 degrees and false from 0 to 180, so each call moves the
        // icon and upper panel half a turn from the given orientation.
        float startAngle = half ? 180f : 0f;
        float endAngle = half ? 360f : 180f;
        long duration = animate ? 500 : 0;

        ObjectAnimator iconAnim = ObjectAnimator.ofFloat(binding.ivRevolve,
                "rotation", startAngle, endAngle);
        iconAnim.setDuration(duration);
        iconAnim.start();

        ObjectAnimator textAnim = ObjectAnimator.ofFloat(binding.viewUpParent,
                "rotation", startAngle, endAngle);
        textAnim.setDuration(duration);
        // Only the panel animator carries the end listener. When it ends, selection is flipped,
        // text size becomes 24sp when returning upright and 32sp when turned, and labels are
        // refreshed because the upper label depends on selection.
        textAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                applyTextSize(half ? 0 : 1);
                binding.ivRevolve.setSelected(!half);
                updateLanguageLabels(language);
            }
        });
        textAnim.start();
    }

    // ==================== 计时器任务 ====================
    public final Runnable autoStopTask = new Runnable() {
        @Override
        public void run() {
            binding.recordingViewDown.stopRecording();
            binding.recordingViewUp.stopRecording();
        }
    };

    // ==================== 语音服务回调 ====================
    @Override
    public void onConnected() {
        binding.recordingViewDown.setConnectStatus(true);
        binding.recordingViewUp.setConnectStatus(true);
        // Starts the countdown with the longer of both delays, so a connection that never returns
        // a result still stops recording.
        scheduleAutoStop(true, 0);
    }

    @Override
    public void onDialogueIdReceived(String dialogueId) {
        if (currentSession != null) {
            // An id that arrives with no session is dropped.
            currentSession.setDialogueId(dialogueId);
        }
    }

    @Override
    public void onResultReceived(boolean isSourceLanguage, String text, boolean isProgressive) {
        // Each result restarts the countdown with the delay of the language it belongs to: type 1
        // for source results and type 2 for target results.
        scheduleAutoStop(true, isSourceLanguage ? 1 : 2);
        if (currentSession != null) {
            currentSession.updateText(isSourceLanguage, text, isProgressive);
            showSessionText(currentSession, isSourceLanguage);
        }
    }

    @Override
    public void onAudioData(boolean isSourceLanguage, byte[] audio) {
        if (currentSession != null) {
            // Every chunk is stored in the session so that later replays through playSession
            // include it.
            currentSession.enqueueAudio(isSourceLanguage, audio);
            // Only translated audio is forwarded live, and only while the player is playing this
            // same session's translation. Other audio is only queued in the session.
            if (isSourceLanguage != currentSession.isTranscriptFirst()
                    && playState != null
                    && playState.task == currentSession
                    && playState.running != currentSession.isTranscriptFirst()
                    && speechClient != null) {
                speechClient.enqueue(audio);
            }
        }
    }

    @Override
    public void refreshSessionState() {
        if (currentSession != null) {
            // The boolean from flushPending decides the branch: on true both views are told the
            // translation is done and the play buttons appear; on false both views stop and the
            // buttons hide.
            boolean recordingNextSegment = currentSession.flushPending();
            showSessionText(currentSession, true);
            showSessionText(currentSession, false);
            if (recordingNextSegment) {
                binding.recordingViewDown.onTranslateDone();
                binding.recordingViewUp.onTranslateDone();
                setCaptionVisibility(true);
            } else {
                binding.recordingViewDown.stopRecording();
                binding.recordingViewUp.stopRecording();
                setCaptionVisibility(false);
            }

            // When the player is on this session's translation side, running differs from
            // transcriptFirst, and finishing input lets playback end after the queued chunks.
            if (playState != null
                    && playState.task == currentSession
                    && playState.running != currentSession.isTranscriptFirst()
                    && speechClient != null) {
                speechClient.finishInput();
            }
        } else {
            binding.recordingViewDown.stopRecording();
            binding.recordingViewUp.stopRecording();
        }
    }

    @Override
    public void onRecordingReset() {
        ViewUtils.setHint(binding.tvSubtitleDown, "");
        ViewUtils.setHint(binding.tvSubtitleUp, "");

        if (presenter != null) {
            presenter.endRecording();
        }

        if (currentSession != null) {
            if (currentSession.isTranscriptFirst()) {
                binding.recordingViewDown.stopRecording();
            } else {
                binding.recordingViewUp.stopRecording();
            }
            currentSession.finish();
            showSessionText(currentSession, true);
            showSessionText(currentSession, false);
        }
    }

    @Override
    public void onTimeLimitReached() {
        // Stops both views and then runs the same refresh as an end-of-segment event, so the text
        // and buttons match the finished state.
        showToast("语音输入已超过1分钟");
        binding.recordingViewDown.stopRecording();
        binding.recordingViewUp.stopRecording();
        refreshSessionState();
    }

    // ==================== 语音播放 ====================
    public final void ensureSpeechClient() {
        if (speechClient == null) {
            // The listener resets the play UI on both normal end and error, so the buttons never
            // stay in the playing state.
            speechClient = new AudioPlayer(this);
            speechClient.setListener(new AudioPlayer.PlayListener() {
                @Override
                public void onPlayEnd() {
                    resetRecordingUi();
                }

                @Override
                public void onError(Throwable throwable) {
                    resetRecordingUi();
                }
            });
        }
    }

    /**
     * Nulling the field lets ensureSpeechClient build a fresh player if playback is requested
     * again.
     */
    public final void releaseSpeechClient() {
        if (speechClient != null) {
            speechClient.release();
            speechClient = null;
        }
    }

    // ==================== 字幕相关 ====================
    public final void updateLanguageLabels(CSRecordingLanguage recordingLanguage) {
        if (recordingLanguage == null) return;
        // The lower label always gets the source language unrotated, while the upper label gets
        // the target language with the current rotation flag.
        binding.recordingViewDown.updateLanguage(recordingLanguage.getSourceLanguage(), false);
        binding.recordingViewUp.updateLanguage(recordingLanguage.getTargetLanguage(), binding.ivRevolve.isSelected());
    }

    public final void applyTextSize(int index) {
        // An out-of-range index falls back to 0 (24sp) rather than failing.
        if (index < 0 || index >= textSizes.length) {
            index = 0;
        }
        textSizeIndex = index;
        int textSizeSp = textSizes[index];
        binding.tvSubtitleDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        binding.tvSubtitleUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);

        // Without a language the spacing is left as it was and only the size changes.
        if (language != null) {
            // 额外行距 = (行距倍数 - 1) × 字号 × 2
            CSLanguageResponse.Language source = language.getSourceLanguage();
            // A missing side falls back to 1.3, so with 32sp the extra spacing is 32 × 0.3 × 2 =
            // 19.2, passed with a multiplier of 1.
            float sourceSpace = source != null ? source.getLineSpace() : 1.3f;
            float sourceRatio = sourceSpace - 1;
            float lineSpacingExtra = textSizeSp * sourceRatio * 2;
            binding.tvSubtitleDown.setLineSpacing(lineSpacingExtra, 1f);

            CSLanguageResponse.Language target = language.getTargetLanguage();
            float targetSpace = target != null ? target.getLineSpace() : 1.3f;
            float targetRatio = targetSpace - 1;
            float lineSpacing = textSizeSp * targetRatio * 2;
            binding.tvSubtitleUp.setLineSpacing(lineSpacing, 1f);
        }
    }

    // ==================== 工具 ====================
    public final int getMusicVolume() {
        // With no AudioManager this returns 0, which makes sendAudioData show the low-volume
        // message.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    // ==================== 静态启动 ====================
    public static void start(Activity activity) {
        // A null caller is ignored; the screen is opened with no extras, so languages come from
        // the cache and presenter.
        if (activity == null) return;
        Intent intent = new Intent(activity, CSFaceRecordingActivity.class);
        activity.startActivity(intent);
    }
}
