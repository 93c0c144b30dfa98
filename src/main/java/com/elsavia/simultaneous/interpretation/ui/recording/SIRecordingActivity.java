/*
 * Drives a live simultaneous-interpretation session. onCreate wires the binding, the audio device
 * manager, the capture connector and the floating window, attaches itself as the presenter's view
 * and starts recording at once. Captured audio arrives in onAudioData and is copied to the
 * presenter. The presenter answers through the SIRecordingInitView methods, which fill the
 * language list, engine and share data, build subtitles, play speech and raise or clear error
 * tips. setRecording keeps recording, the duration ticker, the connector and the presenter in
 * step. Language, engine and speaker changes go back to the presenter with the current
 * enableOne2More and engineOption.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import com.elsavia.film.conversation.ui.face.recording.CSFaceRecordingActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;
import com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder.AudioDataListener;
import com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder.RecordingServiceConnector;
import com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder.RecordingType;
import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;
import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineModeChooseDialog;
import com.elsavia.simultaneous.interpretation.ui.recording.floating.SIRecordingFloatingConnection;
import com.elsavia.simultaneous.interpretation.ui.recording.share.ShareQrDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog2.LaunchPromptDialog;
import app.dialog2.LaunchRequestDialog;
import app.dialog2.MultiActionDialog;
import app.dialog2.RecordingLimitDialog;
import app.dialog2.SimpleConfirmDialog;
import app.dialog2.TipMessageDialog;
import app.interpretation3.AccountType;
import app.interpretation3.MaxConnectionToast;
import app.interpretation3.SIRecordingInitView;
import app.interpretation3.SIRecordingView;
import app.interpretation3.TimeUsedToast;
import app.log.ToastUtils2;
import app.simultaneous.language.LanguageSelectDialog;
import audio.player.AudioPlayer;
import audiodevice.AudioDeviceDialog;
import audiodevice.AudioDeviceManager;
import audiodevice.AudioDeviceStatusListener;
import cache.CacheUtils;
import interpret.AudioUtils;
import interpret.LanguageSelector;
import recording.ui.AudioDeviceSwitchDialog;
import recording.ui.ConfirmDialog;
import recording.ui.InternalRecordingDialog;
import recording.ui.InternalRecordingHintDialog;
import recording.ui.RecordingErrorType;
import recording.ui.RecordingTipController;
import ui.ViewUtils;
import ui.binding.RecordingBinding;
import ui.guide.AudioPlayTip;
import ui.guide.FaceGuidanceTip;
import ui.guide.ScanGuideTip;
import ui.guide.TipChain;

/**
 * The live simultaneous-interpretation screen: it shows the presenter's results and hands it the
 * audio that RecordingService captures; its buttons open the language, speaker, engine, audio
 * device, share and floating-window functions.
 */
public class SIRecordingActivity extends AppCompatActivity implements SIRecordingInitView, AudioDataListener, AudioDeviceStatusListener {
    public RecordingBinding binding;
    /**
     * Created with the activity and attached in onCreate; each session change the UI makes is
     * passed to it.
     */
    public final SIRecordingView presenter = new SIRecordingPresenterImpl();
    public RecordingServiceConnector connector;
    public SIRecordingFloatingConnection floatingConnection;
    public RecordingTipController tipController;
    public AudioPlayer audioPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * showLanguageList replaces the list's contents. The language dialogs read it, and they open
     * only once the presenter has filled it and set selectedLanguage.
     */
    public final List<SIRecordingLanguage> languages = new ArrayList<>();
    public SIRecordingLanguage selectedLanguage;
    public AppConfigResponse.RealtimeEngineOption engineOption;
    public SIRecordingInitResponse initResponse;
    public boolean enableOne2More;
    public boolean recording;
    public boolean ttsEnabled;
    public boolean tipsShown;
    /**
     * Counts seconds of recording. A pause does not reset it, so the shown time continues from
     * where it stopped.
     */
    public long recordedMillis;
    /**
     * The internal-recording device waits here between being chosen and the screen-capture consent
     * result, and is applied only if consent is given.
     */
    public AudioDeviceEntity pendingInternalDevice;
    /** Committed text and the interim (progressive) tail of the original and translated subtitles. */
    public final StringBuilder originalText = new StringBuilder();
    public final StringBuilder translateText = new StringBuilder();

    /**
     * Each run adds one second and re-posts itself. The time comes from counting runs, not from a
     * clock, so a busy main thread makes the shown duration drift.
     */
    public final Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            recordedMillis += 1000L;
            ViewUtils.setText(binding.audioRecordingDurationText, AudioUtils.formatDuration(recordedMillis));
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Registered as a field, before onCreate; the Activity Result API needs registration before
     * the activity is started.
     */
    public final ActivityResultLauncher<Intent> projectionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onProjectionResult);

    public static Intent newIntent(Context context) {
        return new Intent(context, SIRecordingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecordingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tipController = new RecordingTipController(this, binding);
        // The manager is initialised before this screen subscribes to device changes; onDestroy
        // releases it.
        AudioDeviceManager.getInstance().init(this);
        AudioDeviceManager.getInstance().addAudioDeviceConnectedStatusChangeListener(this);
        audioPlayer = new AudioPlayer(this);
        connector = new RecordingServiceConnector(this);
        connector.setOnRecordListener(this);
        floatingConnection = new SIRecordingFloatingConnection(this);
        floatingConnection.setOnChangeSoundPlayStatusListener(this::onFloatingSoundChanged);
        presenter.attachView(this);
        ViewUtils.setVisibility(binding.moreIcon, FilmModuleManager.getInstance().isEnableShare() ? View.VISIBLE : View.GONE);
        // Changing the displayed translation language clears the translated subtitles, so lines of
        // two languages do not mix; the original text stays.
        binding.translateDisplayView.setOnDisplayLanguageChangeListener(language -> clearSubtitles());
        // Closing asks for confirmation first; confirming runs finishSession.
        ViewUtils.setOnClick(binding.closeIcon, v -> new ConfirmDialog().setListener(this::finishSession).showInActivity(this));
        ViewUtils.setOnClick(binding.recordingStartOrPauseIcon, v -> setRecording(!recording));
        ViewUtils.setOnClick(binding.originalLanguageLayout, v -> showLanguageDialog(1));
        ViewUtils.setOnClick(binding.translateLanguageLayout, v -> showLanguageDialog(2));
        ViewUtils.setOnClick(binding.languageExchangeIcon, v -> swapLanguages());
        ViewUtils.setOnClick(binding.engineModeSettingLayout, v -> showEngineDialog());
        ViewUtils.setOnClick(binding.soundSettingsIcon, v -> showAudioDeviceDialog());
        ViewUtils.setOnClick(binding.soundStartOrPauseLayout, v -> setTtsEnabled(!ttsEnabled));
        // Consuming the long press, since showSpeakerDialog returns true, stops the tap's sound
        // toggle from also firing.
        binding.soundStartOrPauseLayout.setOnLongClickListener(v -> showSpeakerDialog());
        ViewUtils.setOnClick(binding.moreIcon, v -> showShareDialog());
        ViewUtils.setOnClick(binding.floatingIcon, v -> showFloating());
        // the face-to-face conversation, offered where the app config enables it, as its guide tip is
        ViewUtils.setVisibility(binding.face2faceIcon, FilmModuleManager.getInstance().isEnableFace2Face() ? View.VISIBLE : View.GONE);
        ViewUtils.setOnClick(binding.face2faceIcon, v -> CSFaceRecordingActivity.start(this));
        ViewUtils.setOnClick(binding.subtitleScrollOperationIcon, v -> {
            binding.originalSubtitleView.scrollToBottom();
            binding.translateSubtitleView.scrollToBottom();
        });
        // Speech playback starts off, and recording starts as soon as the screen opens.
        setTtsEnabled(false);
        setRecording(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen closes any floating window that showFloating opened while the
        // user was away.
        if (floatingConnection.isBound) {
            floatingConnection.stopFloating();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the ticker and any other queued posts before the views and player go away.
        handler.removeCallbacksAndMessages(null);
        connector.release();
        audioPlayer.release();
        AudioDeviceManager.getInstance().release();
        if (floatingConnection.isBound) {
            floatingConnection.stopFloating();
        }
        super.onDestroy();
    }

    /** Starts or pauses capture and the live session together. */
    public final void setRecording(boolean start) {
        recording = start;
        binding.recordingStartOrPauseIcon.setSelected(start);
        binding.audioCaptureAnimView.setRefreshState(start);
        // Removing first means repeated start calls leave one ticker, and a pause stops it; the
        // first tick comes one second after start.
        handler.removeCallbacks(durationTicker);
        if (start) {
            // Every start, including a resume after a pause, goes through bindAndStart before the
            // presenter resumes its session.
            connector.bindAndStart();
            presenter.startRecording();
            handler.postDelayed(durationTicker, 1000L);
        } else {
            // A pause keeps the capture service bound; finishSession and onDestroy release it.
            connector.pauseRecording();
            presenter.pauseRecording();
        }
    }

    public final void setTtsEnabled(boolean enabled) {
        ttsEnabled = enabled;
        binding.soundStartOrPauseLayout.setSelected(enabled);
        ViewUtils.setVisibility(binding.soundPauseIcon, enabled ? View.GONE : View.VISIBLE);
        if (enabled) {
            audioPlayer.start();
        } else {
            audioPlayer.stop();
        }
    }

    private void onFloatingSoundChanged(boolean enabled) {
        setTtsEnabled(enabled);
        // The window's sound switch is applied here and echoed back, so the screen and the
        // floating window show the same state.
        floatingConnection.updateSoundStatus(enabled);
    }

    /** Ends the session: the stop request, the capture service and the screen. */
    public final void finishSession() {
        // The ticker stops and the presenter is told to stop before capture is released and the
        // screen closes.
        handler.removeCallbacks(durationTicker);
        presenter.stopRecording();
        connector.release();
        finish();
    }

    public final void showLanguageDialog(int selectType) {
        // Before the presenter's initLanguageView there is no selected language and no list, and
        // the tap does nothing.
        if (selectedLanguage == null || languages.isEmpty()) {
            return;
        }
        // selectType tells the dialog which side is being picked: the original-language row passes
        // 1, the translate row 2. A change and a confirm both go through applyLanguage.
        LanguageSelectDialog.newInstance(languages, selectedLanguage, engineOption, enableOne2More,
                        binding.translateDisplayView.getDisplayLanguage(), selectType)
                .setOnLanguageChangedListener(this::applyLanguage)
                .setOnConfirmListener(this::applyLanguage)
                .showInActivity(this);
    }

    public final void swapLanguages() {
        // LanguageSelector looks up the recording language with the sides swapped. When it finds
        // none it returns null, and nothing changes.
        SIRecordingLanguage swapped = LanguageSelector.findMatchingRecording(selectedLanguage, languages, enableOne2More);
        if (swapped != null) {
            applyLanguage(swapped);
        }
    }

    public final void applyLanguage(SIRecordingLanguage language) {
        // The choice is cached, stored, sent to the presenter with the current one-to-many flag
        // and engine, and only then shown in the labels.
        LanguageSelector.cacheLanguageSelection(language);
        selectedLanguage = language;
        presenter.onLanguageSelected(language, enableOne2More, engineOption);
        showLanguageNames();
    }

    public final boolean showSpeakerDialog() {
        if (selectedLanguage != null) {
            app.speaker.LanguageSelectDialog.newInstance(languages, selectedLanguage, engineOption)
                    .setSpeakerListener(this::onSpeakerSelected)
                    .showInActivity(this);
        }
        // True even with no language selected, so the long press is consumed either way.
        return true;
    }

    private void onSpeakerSelected(SILanguageResponse.Speaker speaker) {
        presenter.onSpeakerSelected(speaker, enableOne2More, engineOption);
    }

    public final void showEngineDialog() {
        if (selectedLanguage == null) {
            return;
        }
        RealtimeEngineModeChooseDialog.newInstance(binding.bottomOperationLayout, languages, selectedLanguage, initResponse, engineOption)
                .setOnEngineModeSelectedListener(this::onEngineSelected)
                .showInActivity(this);
    }

    private void onEngineSelected(AppConfigResponse.RealtimeEngineOption option, SIRecordingLanguage language) {
        // The engine is stored first, so applyLanguage passes the new engineOption to the
        // presenter.
        engineOption = option;
        showEngineName();
        applyLanguage(language);
    }

    public final void showAudioDeviceDialog() {
        AudioDeviceDialog.newInstance().setListener(this::onDeviceSelected).showInActivity(this);
    }

    /** Internal recording asks for the screen-capture consent first; other devices switch at once. */
    public final void onDeviceSelected(boolean input, AudioDeviceEntity entity) {
        // There are three paths: an internal-recording input waits for consent, another input
        // switches capture at once as NORMAL, and an output moves the player.
        if (input && entity.isInternalRecording()) {
            pendingInternalDevice = entity;
            // The cached flag picks the short hint dialog or the full one; confirming either asks
            // for screen-capture consent.
            if (CacheUtils.getBoolean("internalRecordingDescription", false)) {
                InternalRecordingHintDialog.newInstance().setListener(this::requestProjection).showInActivity(this);
            } else {
                InternalRecordingDialog.newInstance().setListener(this::requestProjection).showInActivity(this);
            }
        } else if (input) {
            AudioDeviceManager.getInstance().selectInput(entity);
            connector.withRecordType(RecordingType.NORMAL).changeDevice();
        } else {
            AudioDeviceManager.getInstance().selectOutput(entity);
            audioPlayer.updateDevice();
        }
    }

    private void requestProjection() {
        // Opens the system's screen-capture consent; its answer arrives in onProjectionResult.
        projectionLauncher.launch(getSystemService(MediaProjectionManager.class).createScreenCaptureIntent());
    }

    private void onProjectionResult(ActivityResult result) {
        // A cancelled consent changes nothing, and the previous input stays active.
        if (result.getResultCode() == Activity.RESULT_OK && pendingInternalDevice != null) {
            AudioDeviceManager.getInstance().selectInput(pendingInternalDevice);
            // The consent's result code and data go to the connector, which restarts capture as
            // INTERNAL.
            connector.withRecordInfo(result.getResultCode(), result.getData()).withRecordType(RecordingType.INTERNAL).restartRecording();
        }
    }

    @Override
    public void refreshDevices() {
    }

    /** A device was disconnected: switch to the one the manager found and say so. */
    @Override
    public void onActiveDeviceChanged(boolean input, AudioDeviceEntity oldEntity, AudioDeviceEntity newEntity) {
        // The manager's replacement goes through the same path as a manual choice, so an
        // internal-recording input asks for consent again.
        onDeviceSelected(input, newEntity);
        AudioDeviceSwitchDialog.newInstance(input, oldEntity, newEntity).setListener(this::showAudioDeviceDialog).showInActivity(this);
    }

    public final void showShareDialog() {
        // Sharing does nothing until the init response carries a non-empty subtitle URL.
        if (initResponse != null && !TextUtils.isEmpty(initResponse.getSubtitleUrl())) {
            ShareQrDialog.newInstance(initResponse.getSubtitleUrl()).showInActivity(this);
        }
    }

    public final void showFloating() {
        // Without overlay permission, this opens this package's settings page, and the user taps
        // again after granting it.
        if (Settings.canDrawOverlays(this)) {
            floatingConnection.showFloating(ttsEnabled);
        } else {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    private void showLanguageNames() {
        ViewUtils.setText(binding.originalLanguageNameText, LanguageSelector.getLanguageDisplayName(selectedLanguage, true, enableOne2More));
        ViewUtils.setText(binding.translateLanguageNameText, LanguageSelector.getLanguageDisplayName(selectedLanguage, false, enableOne2More));
        binding.translateDisplayView.setEnableOne2More(enableOne2More);
        binding.translateDisplayView.setCurrentLanguage(selectedLanguage);
    }

    private void showEngineName() {
        // The engine row stays hidden until the presenter supplies an option.
        ViewUtils.setVisibility(binding.engineModeSettingLayout, engineOption == null ? View.GONE : View.VISIBLE);
        if (engineOption != null) {
            ViewUtils.setText(binding.engineNameText, engineOption.getEngineName());
        }
    }

    private void clearSubtitles() {
        translateText.setLength(0);
        ViewUtils.setText(binding.subtitleTranslateText, "");
    }

    // AudioDataListener: the capture thread's reads

    @Override
    public void onAudioData(int size, byte[] data, long timestamp) {
        if (size > 0) {
            // The buffer can hold more than size bytes, so exactly size bytes are copied for the
            // presenter; a read of zero or fewer bytes is ignored.
            presenter.onAudioData(Arrays.copyOf(data, size));
            binding.audioCaptureAnimView.onAudioData(size, data);
        }
    }

    @Override
    public void onError(Throwable err) {
        // Errors come from the capture side and are posted to the main thread before a tip is
        // added.
        runOnUiThread(() -> tipController.addTip(RecordingErrorType.LOCAL_RECORDING_ERROR));
    }

    // SIRecordingInitView: the presenter's results

    @Override
    public void initLanguageView(List<SIRecordingLanguage> languages, SIRecordingLanguage initLanguage, boolean isEnableOne2More) {
        // The list is filled before the selection and labels are set, so the dialogs never see a
        // selection without its list.
        showLanguageList(languages);
        selectedLanguage = initLanguage;
        enableOne2More = isEnableOne2More;
        showLanguageNames();
    }

    @Override
    public void showLanguageList(List<SIRecordingLanguage> languages) {
        this.languages.clear();
        this.languages.addAll(languages);
    }

    @Override
    public void showRecordingReady(SIRecordingInitResponse data, AppConfigResponse.RealtimeEngineOption optionType, boolean isEnableOne2More) {
        // A successful init clears the tip that showInitError adds.
        tipController.removeTip(RecordingErrorType.RECORDING_INIT_NETWORK_ERROR);
        initResponse = data;
        engineOption = optionType;
        enableOne2More = isEnableOne2More;
        showEngineName();
        // tipsShown limits the guide chain to one showing per screen, even if the presenter
        // reports ready again after a language or engine change.
        if (!tipsShown) {
            tipsShown = true;
            new TipChain(this).addTip(new ScanGuideTip(binding)).addTip(new AudioPlayTip(binding))
                    .addTip(new FaceGuidanceTip(binding)).showNext();
        }
    }

    @Override
    public void showSocketReady() {
        tipController.removeTip(RecordingErrorType.RECORDING_SOCKET_CONNECT_ERROR);
        tipController.removeTip(RecordingErrorType.MAXIMUM_CONNECTION_CONNECT_ERROR);
        // The socket tips are cleared before the presenter is told the connection is up.
        presenter.onConnected();
    }

    @Override
    public void showSocketMessage(CloseReason closeReason, String message) {
        // MAXIMUM_CONNECTION gives a toast and a tip; REJECT_HANDSHAKE shows the server's message;
        // DISCONNECT shows nothing; any other reason adds the socket-connect tip.
        if (closeReason == CloseReason.MAXIMUM_CONNECTION) {
            MaxConnectionToast.show(this, RecordingErrorType.MAXIMUM_CONNECTION_CONNECT_ERROR.tipMessage);
            tipController.addTip(RecordingErrorType.MAXIMUM_CONNECTION_CONNECT_ERROR);
        } else if (closeReason == CloseReason.REJECT_HANDSHAKE) {
            ToastUtils2.show(this, message);
        } else if (closeReason != CloseReason.DISCONNECT) {
            tipController.addTip(RecordingErrorType.RECORDING_SOCKET_CONNECT_ERROR);
        }
    }

    @Override
    public void showNetworkError(boolean show) {
        if (show) {
            tipController.addTip(RecordingErrorType.RECORDING_SOCKET_CONNECT_ERROR);
        } else {
            tipController.removeTip(RecordingErrorType.RECORDING_SOCKET_CONNECT_ERROR);
        }
    }

    /** The quota tips: each account type gets its own dialog, and the session pauses. */
    @Override
    public void showErrorType(AccountType accountType) {
        // The session pauses before any dialog opens; an account type outside the four cases only
        // pauses it.
        if (recording) {
            setRecording(false);
        }
        switch (accountType) {
            case PERSONAL:
                LaunchPromptDialog.newInstance().showInActivity(this);
                break;
            case ENTERPRISE_MASTER:
                LaunchRequestDialog.newInstance().showInActivity(this);
                break;
            case ENTERPRISE_SUB:
                TipMessageDialog.newInstance(accountType.tipMessage).showInActivity(this);
                break;
            case ENTERPRISE_TRIAL:
                MultiActionDialog.newInstance().showInActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void playTts(byte[] data) {
        // Speech that arrives while sound is off is dropped, not queued.
        if (ttsEnabled) {
            audioPlayer.write(data);
        }
    }

    /** Progressive text replaces the interim tail; final text is committed. */
    @Override
    public void showSubtitle(boolean original, String lang, String content, boolean isProgressive) {
        // Translated text for a language other than the displayed one is dropped; with no display
        // language set, all of it passes.
        if (!original) {
            SILanguageResponse.Language display = binding.translateDisplayView.getDisplayLanguage();
            if (display != null && !TextUtils.equals(display.getLang(), lang)) {
                return;
            }
        }
        // Example: with "Hello." committed, progressive "How a" shows "Hello.How a"; progressive
        // "How are" replaces the tail, giving "Hello.How are"; final "How are you?" is appended,
        // giving "Hello.How are you?". No separator is inserted between pieces.
        StringBuilder committed = original ? originalText : translateText;
        String tail = isProgressive ? content : "";
        if (!isProgressive) {
            committed.append(content);
        }
        TextView view = original ? binding.subtitleOriginalText : binding.subtitleTranslateText;
        ViewUtils.setText(view, committed + tail);
        (original ? binding.originalSubtitleView : binding.translateSubtitleView).scheduleScrollToBottom(false);
    }

    @Override
    public void showShareState(boolean disconnected) {
        if (disconnected) {
            tipController.addTip(RecordingErrorType.SHARE_SOCKET_CONNECT_ERROR);
        } else {
            tipController.removeTip(RecordingErrorType.SHARE_SOCKET_CONNECT_ERROR);
        }
    }

    /** The session reached its longest time (rttTimeLimit). */
    @Override
    public void showSocketClosed() {
        // Recording pauses first; confirming the limit dialog then ends the session.
        setRecording(false);
        RecordingLimitDialog.newInstance().setConfirmListener(this::finishSession).showInActivity(this);
    }

    @Override
    public void showEnterpriseExpired() {
        SimpleConfirmDialog.newInstance().showInActivity(this);
    }

    @Override
    public void showTranscriptFinished() {
        if (recording) {
            setRecording(false);
        }
    }

    @Override
    public void showInitError() {
        // A failed init pauses recording and shows a tip that showRecordingReady clears later.
        setRecording(false);
        tipController.addTip(RecordingErrorType.RECORDING_INIT_NETWORK_ERROR);
    }

    @Override
    public void showUsageTip(String message) {
        TimeUsedToast.show(this, message);
    }

    @Override
    public void showError(String message) {
        // Any presenter error pauses the session and shows its message.
        setRecording(false);
        ToastUtils2.show(this, message);
    }
}
