/*
 * Connects a realtime socket to a recording view. The socket listener sorts each incoming JSON
 * message by its "type" and posts text and session updates to a main-looper handler, while audio
 * bytes go to the view directly. The sourceActive flag, set by startRecording, decides which side
 * of the view gets source results and which gets translated ones. stopRecording ends the session
 * and queues stopRunnable for 5000 ms later, and startRecording cancels it. reset clears
 * dialogueId, disconnects the socket and drops every pending handler callback. loadLanguages
 * fetches languages, builds source/target pairs, picks one by source code and hands the result to
 * the view on the main thread.
 */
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

public class CSFaceRecordingPresenterImpl extends BasePresenterImpl<RecordingController> implements RecordingView {
    /**
     * Set by setLanguage; getSelectedLanguageCode reads its source or target side depending on
     * sourceActive.
     */
    public CSRecordingLanguage selectedLanguage;
    public String dialogueId;
    /**
     * Set when a session starts and used by stopDialogue; reset leaves it alone, and only
     * onDestroy clears it.
     */
    public String mediaId;
    /**
     * When true, source transcripts and transcript_tts audio go to the view's "true" side, and
     * translations and tts audio go to the other side; false swaps them.
     */
    public boolean sourceActive;
    public final DialogueRepository repository = DialogueRepository.getInstance();
    /**
     * Listener callbacks post UI work here, so reset's removeCallbacksAndMessages(null) also drops
     * UI updates that have not run yet.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by onDisconnect and onError: they reset the view only while this is true.
     */
    public boolean recording = false;
    /**
     * One shared instance, so removeCallbacks in startRecording cancels the exact runnable
     * queued by stopRecording.
     */
    public final Runnable stopRunnable = this::onStopTimeout;

    public final RealtimeTranscriptSocket socket;

    public CSFaceRecordingPresenterImpl() {
        socket = new RealtimeTranscriptSocket(new RealtimeListener() {

            @Override
            public void onConnected() {
                handler.post(this::showConnected);

            }

            @Override
            public void onDisconnect(CloseReason closeReason, String reason, boolean remote) {
                // Only CloseReason.OTHER during recording resets the view; other close reasons are
                // ignored.
                if (closeReason == CloseReason.OTHER) {
                    if (recording) {
                        handler.post(this::resetOnDisconnect);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (recording) {
                    handler.post(this::resetOnError);
                }
            }

            @Override
            public void onMessage(JSONObject response) {
                // Types are compared case-insensitively; a message with an unknown or missing type
                // is ignored.
                String type = response.optString("type");
                if ("transcript".equalsIgnoreCase(type)) {
                    String srcLang = response.optString("lang");
                    // A transcript is shown only if its lang equals the current code; with
                    // sourceActive false this compares against the target language's code, and
                    // with no language selected only an empty lang matches.
                    if (TextUtils.equals(srcLang, getSelectedLanguageCode())) {
                        boolean isProgressive = response.optBoolean("isProgressive");
                        // Parsed on the listener's thread; only the finished string is posted to
                        // the handler.
                        final String text = extractTranscript(response.optString("content"), isProgressive);
                        handler.post(() -> showSourceTranscript(text, isProgressive));
                    }
                }
                else if ("translate".equalsIgnoreCase(type)) {
                    String targetLang = response.optString("lang");
                    // Unlike transcripts, the content here is a JSON object read directly; no
                    // content or an empty "translate" shows nothing.
                    JSONObject json = response.optJSONObject("content");
                    boolean isProgressive = response.optBoolean("isProgressive");
                    if (json != null) {
                        String translate = json.optString("translate");
                        if (!TextUtils.isEmpty(translate)) {
                            final String text = translate;
                            handler.post(() -> showTranslatedTranscript(text, isProgressive));
                        }
                    }
                }
                else if ("tts".equalsIgnoreCase(type)) {
                    // Decoded bytes go to the view straight away on the listener's thread, not
                    // through the handler.
                    byte[] data = Base64Decoder.decode(response.optString("content"));
                    view.onAudioData(!sourceActive, data);
                } else if ("transcript_tts".equalsIgnoreCase(type)) {
                    byte[] data = Base64Decoder.decode(response.optString("content"));
                    view.onAudioData(sourceActive, data);
                }
            }

            @Override
            public void onTimeLimitReached() {
                handler.post(this::showTimeLimitReached);
            }

            @Override
            public void onSessionStarted(String newMediaId, String newDialogueId) {
                // A non-empty dialogueId marks an open session that endSession will
                // end.
                mediaId = newMediaId;
                dialogueId = newDialogueId;
                if (!TextUtils.isEmpty(dialogueId)) {
                    handler.post(this::showDialogueId);
                }
            }

            @Override
            public void onDialogueEnded() {
                // reset runs first because it clears every handler callback; posting the refresh
                // afterwards keeps it from being removed.
                reset();
                handler.post(this::refreshSessionState);
            }

            // UI updates (post on main handler)
            private void showSourceTranscript(String text, boolean isProgressive) {
                view.onResultReceived(sourceActive, text, isProgressive);
            }

            private void showTranslatedTranscript(String text, boolean isProgressive) {
                view.onResultReceived(!sourceActive, text, isProgressive);
            }

            private void showDialogueId() {
                view.onDialogueIdReceived(dialogueId);
            }

            private void resetOnDisconnect() {
                view.onRecordingReset();
            }

            private void resetOnError() {
                view.onRecordingReset();
            }

            private void refreshSessionState() {
                view.refreshSessionState();
            }

            private void showConnected() {
                view.onConnected();
            }

            private void showTimeLimitReached() {
                view.onTimeLimitReached();
            }
        });
    }

    /**
     * Success consumer for stopDialogue; the result is ignored.
     */
    public static void onDialogueStopped(String string) throws Throwable {
    }

    private void onStopDialogueError(Throwable throwable, String string) {
        view.showMessage(string);
    }

    /**
     * Runs 5000 ms after stopRecording unless startRecording cancels it first.
     */
    private void onStopTimeout() {
        view.refreshSessionState();
        reset();
    }

    @Override
    public void endRecording() {
        // Cleared before endSession and reset so that disconnect or error callbacks arriving
        // afterwards do not post a view reset.
        recording = false;
        CSFaceRecordingPresenterImpl.this.endSession();
        reset();
    }

    @Override
    public void cancelRecording(boolean transcriptFirst) {
        recording = false;
        // endSession must run before reset, which nulls dialogueId and would turn the
        // cancel into a no-op.
        CSFaceRecordingPresenterImpl.this.endSession();
        reset();
    }

    /**
     * Returns "" if no language is chosen or the active side is missing; for example, with
     * sourceActive false it returns the target language's code.
     */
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
     * Ends the session only while dialogueId is set; it does not clear it, reset does.
     */
    public final void endSession() {
        // Does nothing when no session id has been received or reset has already cleared it.
        if (!TextUtils.isEmpty(dialogueId)) {
            socket.endSession();
        }
    }

    @Override
    public void startRecording(boolean transcriptFirst) {
        recording = true;
        // Cancels a pending 5000 ms stop, so restarting within that window keeps the session
        // instead of letting onStopTimeout reset it.
        handler.removeCallbacks(stopRunnable);
        sourceActive = transcriptFirst;
        socket.setSingleSpeaker(transcriptFirst);
    }

    @Override
    public void stopRecording(boolean transcriptFirst) {
        recording = false;
        CSFaceRecordingPresenterImpl.this.endSession();
        //5秒内未重新开始则结束
        handler.postDelayed(stopRunnable, 5000);
    }

    public final void reset() {
        dialogueId = null;
        // Disconnecting here does not repost anything, because the next line clears the handler
        // queue.
        socket.disconnect();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void loadLanguages(String sourceCode, String targetCode) {
        // Fetches languages, turns them into pairs, selects the pair whose source matches
        // sourceCode, retries the whole chain with RetryFunction(3) and delivers the result on the
        // main thread; the TaggedErrorHandler cast gives onLanguageError a message string.
        addDisposable(repository.getLanguages()
                .map(languages -> buildLanguagePairs(sourceCode, targetCode, languages))
                .map(languages -> selectLanguagePair(sourceCode, languages))
                .retryWhen(new RetryFunction(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CSFaceRecordingPresenterImpl.this::applyLanguagePair,
                        (TaggedErrorHandler) CSFaceRecordingPresenterImpl.this::onLanguageError));
    }

    public final void stopDialogue() {
        // Without a mediaId there is no session to stop on the server, so no request is made.
        if (!TextUtils.isEmpty(mediaId)) {
            // Registered with ElsaviaFramework rather than this presenter, so it is not part of
            // this presenter's disposables.
            ElsaviaFramework.getInstance().addDisposable(repository.stopDialogue(mediaId)
                    .retryWhen(new RetryFunction(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CSFaceRecordingPresenterImpl::onDialogueStopped,
                            (TaggedErrorHandler) CSFaceRecordingPresenterImpl.this::onStopDialogueError));
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Must run while mediaId is still set, before it is cleared below.
        stopDialogue();
        super.onDestroy(owner);
        // Before reset, for the same dialogueId ordering as endRecording.
        endSession();
        reset();
        // Cleared last, after stopDialogue has already started its request with it.
        mediaId = null;
    }

    @Override
    public void sendAudio(byte[] data) {
        socket.sendBytes(data);
    }

    @Override
    public void setLanguage(CSRecordingLanguage language) {
        selectedLanguage = language;
        // The socket gets the same language object, so its language stays in step with
        // getSelectedLanguageCode.
        socket.setLanguage(language);
    }

    private void applyLanguagePair(LanguageSelection languageList) throws Throwable {
        view.onLanguagesLoaded(languageList.languages, languageList.selected);
    }

    private void onLanguageError(Throwable throwable, String string) {
        view.showMessage(string);
    }

    /**
     * Parses rawJson and joins the first candidate word of each ws entry in the first rt entry. If
     * a level is missing, the exception is caught and the text built so far is returned. A null
     * parse returns "".
     */
    public static String extractTranscript(final String rawJson, boolean isProgressive) {
        final StringBuilder builder = new StringBuilder();
        final CSSubtitleOriginalContent content = JsonUtils2.fromJson(rawJson, CSSubtitleOriginalContent.class);
        if (null != content) {
            try {
                List<CSSubtitleOriginalContent.CnBean.StBean.RtBean.WsBean> wsBeans = content.getCn().getSt().getRt().get(0).getWs();
                for (CSSubtitleOriginalContent.CnBean.StBean.RtBean.WsBean wsBean : wsBeans) {
                    builder.append(wsBean.getCw().get(0).getW());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Makes one pair for each relevancy whose source code is in the language list and whose
     * translatable codes include at least one known language; unknown codes are skipped. The
     * target is the first known translatable, unless this source equals sourceCode, in which case
     * it is the one equal to targetCode. For example, with sourceCode "a", targetCode "c" and
     * relevancy "a" -> ["b","c"], target is "c" with translatables [b,c]; relevancy "x" ->
     * ["b","c"] gets target "b".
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
                if (sourceLanguage != null && !CollectionUtils.isEmpty(translatableCodes)) {
                    CSLanguageResponse.Language targetLanguage = null;
                    List<CSLanguageResponse.Language> translatables = new ArrayList<>();
                    final boolean isMatched = TextUtils.equals(sourceLangCode, sourceCode);
                    for (String translatableCode : translatableCodes) {
                        CSLanguageResponse.Language translatable = findLanguage(translatableCode, allLanguage);
                        if (translatable == null) {
                            continue;
                        }
                        // The first known translatable sets a default target; a later one replaces
                        // it only when it is the requested targetCode under the matching source.
                        if ((isMatched && TextUtils.equals(translatableCode, targetCode)) || targetLanguage == null) {
                            targetLanguage = translatable;
                        }

                        translatables.add(translatable);
                    }

                    // Reached with nothing found when every translatable code was unknown; the
                    // entry is then logged and dropped.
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
     * Returns the first language whose code matches exactly, case-sensitive; returns null for an
     * empty code, an empty list or no match.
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
