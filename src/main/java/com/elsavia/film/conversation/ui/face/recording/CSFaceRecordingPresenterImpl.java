package com.elsavia.film.conversation.ui.face.recording;

import app.util.Logger;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import collection.CollectionUtils;
import json.JsonUtils2;

import com.android.elsavia.framework.ElsaviaFramework;
import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;
import com.elsavia.film.conversation.data.response.CSSubtitleOriginalContent;

import app.dialogue.DialogueRepository;

import app.error.TaggedErrorHandler;

import conversation.realtime.RealtimeListener;
import conversation.realtime.RealtimeTranscriptSocket;

import conversation.recording.LanguageSelection;
import conversation.recording.RecordingController;
import conversation.recording.RecordingView;

import codec.Base64Decoder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import v4.RetryFunction;

/**
 * Presenter that connects the realtime transcript socket to the recording view; socket callbacks
 * are posted to the main-looper handler before they update subtitles or state views.
 */
public class CSFaceRecordingPresenterImpl extends BasePresenterImpl<RecordingController> implements RecordingView {
    public CSRecordingLanguage selectedLanguage;
    public String translatedText;
    public String transcriptText;
    public boolean sourceActive;
    public final DialogueRepository repository = DialogueRepository.getInstance();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean recording = false;
    /**
     * One shared instance, so removeCallbacks in setSubtitleEnabled cancels the exact runnable
     * queued by setTranslationEnabled.
     */
    public final Runnable stopRunnable = this::onStopTimeout;

    public final RealtimeTranscriptSocket recorder;

    public CSFaceRecordingPresenterImpl() {
        recorder = new RealtimeTranscriptSocket(new RealtimeListener() {

            @Override
            public void onConnected() {
                handler.post(this::onRecordingStopped);

            }

            @Override
            public void onDisconnect(CloseReason closeReason, String reason, boolean remote) {
                if (closeReason == CloseReason.OTHER) {
                    if (recording) {
                        handler.post(this::clearSubtitles);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (recording) {
                    handler.post(this::clearErrorSubtitles);
                }
            }

            @Override
            public void onMessage(JSONObject response) {
                String type = response.optString("type");
                if ("transcript".equalsIgnoreCase(type)) {
                    String srcLang = response.optString("lang");
                    // Only transcripts for the active side's language are shown; with no language
                    // selected the code is "", so only messages with an empty or missing lang
                    // pass.
                    if (TextUtils.equals(srcLang, getSelectedLanguageCode())) {
                        boolean isProgressive = response.optBoolean("isProgressive");
                        // Never null; malformed content yields "" or a partial string.
                        final String text = extractTranscript(response.optString("content"), isProgressive);
                        handler.post(() -> showSourceTranscript(text, isProgressive));
                    }
                }
                else if ("translate".equalsIgnoreCase(type)) {
                    String targetLang = response.optString("lang");
                    JSONObject json = response.optJSONObject("content");
                    boolean isProgressive = response.optBoolean("isProgressive");
                    if (json != null) {
                        String translate = json.optString("translate");
                        // Blank translations are dropped, so they never overwrite text already
                        // shown.
                        if (!TextUtils.isEmpty(translate)) {
                            final String text = translate;
                            handler.post(() -> showTranslatedTranscript(text, isProgressive));
                        }
                    }
                }
                else if ("tts".equalsIgnoreCase(type)) {
                    // Plain tts goes to the side opposite the active speaker; transcript_tts goes
                    // to the active side.
                    byte[] data = Base64Decoder.decode(response.optString("content"));
                    view.onAudioData(!sourceActive, data);
                } else if ("transcript_tts".equalsIgnoreCase(type)) {
                    byte[] data = Base64Decoder.decode(response.optString("content"));
                    view.onAudioData(sourceActive, data);
                }
            }

            @Override
            public void onTimeLimitReached() {
                handler.post(this::showLoading);
            }

            @Override
            public void onSessionStarted(String lang, String translatedLang) {
                // A non-empty translatedText marks an open session that cancelTranslation will
                // end.
                transcriptText = lang;
                translatedText = translatedLang;
                if (!TextUtils.isEmpty(translatedText)) {
                    handler.post(this::showErrorMessage);
                }
            }

            @Override
            public void onDialogueEnded() {
                // Reset first: it clears every pending handler message, so posting afterwards
                // keeps this update from being removed.
                reset();
                handler.post(this::onRecordingStarted);
            }

            // UI updates (post on main handler)
            private void showSourceTranscript(String text, boolean isProgressive) {
                view.onResultReceived(sourceActive, text, isProgressive);
            }

            private void showTranslatedTranscript(String text, boolean isProgressive) {
                view.onResultReceived(!sourceActive, text, isProgressive);
            }

            private void showErrorMessage() {
                view.onDialogueIdReceived(translatedText);
            }

            private void clearSubtitles() {
                view.onRecordingReset();
            }

            private void clearErrorSubtitles() {
                view.onRecordingReset();
            }

            private void onRecordingStarted() {
                view.refreshSessionState();
            }

            private void onRecordingStopped() {
                view.onConnected();
            }

            private void showLoading() {
                view.onTimeLimitReached();
            }
        });
    }

    public static void onSpeakDone(String string) throws Throwable {
    }

    private void onSpeakError(Throwable throwable, String string) {
        view.showMessage(string);
    }

    /**
     * Runs 5000 ms after setTranslationEnabled unless setSubtitleEnabled cancels it first.
     */
    private void onStopTimeout() {
        view.refreshSessionState();
        reset();
    }

    @Override
    public void showRecordingStarted() {
        recording = false;
        CSFaceRecordingPresenterImpl.this.cancelTranslation();
        reset();
    }

    @Override
    public void setRecording(boolean immediate) {
        recording = false;
        // cancelTranslation must run before reset, which nulls translatedText and would turn the
        // cancel into a no-op.
        CSFaceRecordingPresenterImpl.this.cancelTranslation();
        reset();
    }

    public final String getSelectedLanguageCode() {
        if (selectedLanguage == null) {
            return "";
        }
        CSLanguageResponse.Language lang = sourceActive
                ? selectedLanguage.getSourceLanguage()
                : selectedLanguage.getTargetLanguage();
        if (lang == null) {
            return "";
        }
        return lang.getLang();
    }

    /**
     * Ends the session only while translatedText is set; it does not clear it, reset does.
     */
    public final void cancelTranslation() {
        if (!TextUtils.isEmpty(translatedText)) {
            recorder.endSession();
        }
    }

    @Override
    public void setSubtitleEnabled(boolean enable) {
        // Restarting cancels any pending stop timeout; sourceActive then decides which language
        // and subtitle side later messages use.
        recording = true;
        handler.removeCallbacks(stopRunnable);
        sourceActive = enable;
        recorder.setSingleSpeaker(enable);
    }

    @Override
    public void setTranslationEnabled(boolean enable) {
        recording = false;
        CSFaceRecordingPresenterImpl.this.cancelTranslation();
        //5秒内未重新开始则结束
        handler.postDelayed(stopRunnable, 5000);
    }

    /**
     * Drops all queued handler work, including stopRunnable and posted UI updates.
     */
    public final void reset() {
        translatedText = null;
        recorder.disconnect();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showResult(String sourceCode, String targetCode) {
        // Builds every pair, then picks the one whose source matches sourceCode.
        addDisposable(repository.getLanguages()
                .map(languages -> buildLanguagePairs(sourceCode, targetCode, languages))
                .map(languages -> selectLanguagePair(sourceCode, languages))
                .retryWhen(new RetryFunction(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CSFaceRecordingPresenterImpl.this::applyLanguagePair,
                        (TaggedErrorHandler) CSFaceRecordingPresenterImpl.this::onLanguageError));
    }

    public final void speakTranscript() {
        if (!TextUtils.isEmpty(transcriptText)) {
            // Registered with ElsaviaFramework rather than this presenter, so it is not part of
            // this presenter's disposables.
            ElsaviaFramework.getInstance().addDisposable(repository.stopDialogue(transcriptText)
                    .retryWhen(new RetryFunction(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CSFaceRecordingPresenterImpl::onSpeakDone,
                            (TaggedErrorHandler) CSFaceRecordingPresenterImpl.this::onSpeakError));
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Must run while transcriptText is still set, before it is cleared below.
        speakTranscript();
        super.onDestroy(owner);
        // Before reset, for the same translatedText ordering as endRecording.
        cancelTranslation();
        reset();
        transcriptText = null;
    }

    @Override
    public void sendAudio(byte[] data) {
        recorder.sendBytes(data);
    }

    @Override
    public void showLanguage(CSRecordingLanguage languages) {
        selectedLanguage = languages;
        recorder.setLanguage(languages);
    }

    private void applyLanguagePair(LanguageSelection languageList) throws Throwable {
        view.onLanguagesLoaded(languageList.languages, languageList.selected);
    }

    private void onLanguageError(Throwable throwable, String string) {
        view.showMessage(string);
    }

    /**
     * Joins the first word candidate of each segment in the first rt entry; e.g. segments "he" and
     * "llo" give "hello". Any missing level throws, is caught, and leaves whatever was joined so
     * far.
     */
    public static String extractTranscript(final String rawJson, boolean isProgressive) {
        final StringBuilder builder = new StringBuilder();
        final CSSubtitleOriginalContent content = JsonUtils2.fromJson(rawJson, CSSubtitleOriginalContent.class);
        if (null != content) {
            try {
                List<CSSubtitleOriginalContent.CnBean.StBean.RtBean.WsBean> wsBeans = content.getCn().getSt().getRt().get(0).getWs();
                for (CSSubtitleOriginalContent.CnBean.StBean.RtBean.WsBean wsBean1 : wsBeans) {
                    builder.append(wsBean1.getCw().get(0).getW());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Target defaults to the first known translatable; targetCode overrides it only for the pair
     * whose source equals sourceCode. E.g. source en with [fr, de], sourceCode en, targetCode de
     * gives target de; other sources keep their first entry. Unknown codes are skipped.
     */
    public static List<CSRecordingLanguage> buildLanguagePairs(String sourceCode, String targetCode, CSLanguageResponse languages) throws Throwable {
        final List<CSRecordingLanguage> mapping = new ArrayList<>();
        final List<CSLanguageResponse.Relevancy> relevancyList = languages.getRelevancy();
        final List<CSLanguageResponse.Language> allLanguage = languages.getLangList();
        if (CollectionUtils.isNotEmpty(relevancyList)) {
            for (CSLanguageResponse.Relevancy relevancy : relevancyList) {
                List<String> translatableCodes = relevancy.getTranslatable();
                String sourceLangCode = relevancy.getLang();
                CSLanguageResponse.Language sourceLanguage = findLanguage(sourceLangCode, allLanguage);
                // Unknown sources or empty code lists are dropped without logging; only pairs
                // whose codes were all unknown are logged.
                if (sourceLanguage != null && !CollectionUtils.isEmpty(translatableCodes)) {
                    CSLanguageResponse.Language targetLanguage = null;
                    List<CSLanguageResponse.Language> translatables = new ArrayList<>();
                    final boolean isMatched = TextUtils.equals(sourceLangCode, sourceCode);
                    for (String translatableCode : translatableCodes) {
                        CSLanguageResponse.Language translatable = findLanguage(translatableCode, allLanguage);
                        if (translatable == null) {
                            continue;
                        }
                        if ((isMatched && TextUtils.equals(translatableCode, targetCode)) || targetLanguage == null) {
                            targetLanguage = translatable;
                        }

                        translatables.add(translatable);
                    }

                    if (targetLanguage != null && CollectionUtils.isNotEmpty(translatables)) {
                        mapping.add(new CSRecordingLanguage(sourceLanguage, targetLanguage, translatables));
                    } else {
                        Logger.info("", sourceLangCode + " translatable is empty ");
                    }
                }
            }
        }
        return mapping;
    }

    /**
     * Exact, case-sensitive match; first hit wins. Null for an empty code, an empty list, or no
     * match.
     */
    public static CSLanguageResponse.Language findLanguage(final String code, List<CSLanguageResponse.Language> languages) {
        if (!TextUtils.isEmpty(code) && !CollectionUtils.isEmpty(languages)) {
            for (CSLanguageResponse.Language language : languages) {
                if (TextUtils.equals(code, language.getLang())) {
                    return language;
                }
            }
        }
        return null;
    }

    public static LanguageSelection selectLanguagePair(String sourceLangCode, List<CSRecordingLanguage> languages) throws Throwable {
        for (CSRecordingLanguage language : languages) {
            // Case-insensitive here, unlike findLanguage. Selects nothing when no source matches.
            if (sourceLangCode.equalsIgnoreCase(language.getSourceLanguage().getLang())) {
                return new LanguageSelection(languages, language);
            }
        }
        return new LanguageSelection(languages, null);
    }
}
