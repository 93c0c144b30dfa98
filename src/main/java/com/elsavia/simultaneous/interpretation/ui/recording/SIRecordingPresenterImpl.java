/*
 * Drives a live interpretation recording session: it loads the language list and account info,
 * asks the server to open a recording, streams microphone audio over a transcript WebSocket, and
 * turns the socket's transcript, translation and TTS messages into subtitle and audio calls on the
 * view. The same subtitles and audio are also forwarded through a share WebSocket. initResponse,
 * selectedLanguage, languageList and accountInfo are cached between calls so a later
 * startRecording can reuse them. The recording flag gates audio sending and most socket UI
 * callbacks. stopRecording ends the server-side recording and clears initResponse, so the next
 * start initializes again.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import exception.ApiException;
import cache.CacheUtils;
import app.interpretation3.AccountType;
import app.interpretation3.RecordingInitParams;
import app.interpretation3.SIRecordingInitView;
import app.interpretation3.SIRecordingView;
import app.interpretation3.TimeUsedToast;
import app.error.ErrorLogConsumer;
import app.error.TaggedErrorHandler;
import app.util.Logger;

import com.android.elsavia.framework.ElsaviaFramework;
import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIMeetingInitData;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingStopResponse;
import com.elsavia.simultaneous.interpretation.data.response.websocket.SubtitleTranscriptContent;
import com.elsavia.simultaneous.interpretation.ui.recording.engine.RealtimeEngineHelper;
import com.elsavia.simultaneous.interpretation.ui.recording.share.ShareWebSocketManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import interpret.LanguageSelector;

import org.json.JSONObject;

import app.interpretation2.InterpretationRepository;

import v4.RetryFunction;

import transcribe.RealtimeListener;
import transcribe.TranscriptWebSocket;

import app.log.ToastUtils2;

import collection.CollectionUtils;
import json.JsonUtils2;
import app.common.StringUtils2;

public class SIRecordingPresenterImpl extends BasePresenterImpl<SIRecordingInitView> implements SIRecordingView {
    public static final String TAG = "SIRecordingPresenterImpl";
    /**
     * Holds the fixed translated text received so far in the current sentence; its length marks
     * where the unfixed tail of a progressive translation begins, and it is emptied on each final
     * result and on onSparkLimit.
     */
    public final StringBuffer contentBuffer = new StringBuffer();
    public final InterpretationRepository repository = InterpretationRepository.getInstance();
    public final ShareWebSocketManager shareManager;
    /**
     * In-memory language list; when non-empty it replaces the network fetch in
     * getLanguageListObservable.
     */
    public final List<SIRecordingLanguage> languageList = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TranscriptWebSocket socketClient;
    public SIAccountInfoResponse accountInfo;
    public SIRecordingInitResponse initResponse;
    /**
     * True between startRecording and pauseRecording or stopRecording; audio is sent and most
     * socket callbacks reach the view only while it is set.
     */
    public boolean recording = false;
    public SIRecordingLanguage selectedLanguage;
    /**
     * A value other than NONE makes startRecording run checkMediaStatus before reconnecting the
     * socket instead of connecting at once.
     */
    public AccountType errorType = AccountType.NONE;
    /**
     * Set by initializeSession and cleared in its doFinally, so overlapping start calls do not
     * launch a second initialization.
     */
    public boolean initInProgress = false;
    /**
     * Engine code last chosen by the user, read from the cache with "normal" as the default and
     * rewritten in onLanguageSelected.
     */
    public String engineCode = CacheUtils.getString("realtimeSelectEngineCodeCacheKey", "normal");
    /**
     * When true, handleTranslateMessage shows only fixed text and never shows the progressive
     * tail.
     */
    public final boolean disableProcessContent = FilmModuleManager.getInstance().isUnableSiTranslateAppend();

    public SIRecordingPresenterImpl() {
        socketClient = new TranscriptWebSocket(new RealtimeListener() {
            @Override
            public void onPushEnd() {
                // Callbacks post to the main looper so view methods run on the main thread.
                mainHandler.post(() -> view.showTranscriptFinished());
            }

            @Override
            public void onRttTimeLimit() {
                mainHandler.post(() -> {
                    // Checked inside the posted task, so a pause that happens before the task runs
                    // still suppresses it.
                    if (recording) {
                        view.showSocketClosed();
                    }
                });
            }

            @Override
            public void onMessage(JSONObject jsonObject) {
                // Dispatch on the message type: "transcript" is source-language text, "translate"
                // is target text, and "tts" is Base64 audio of the translation.
                String dataType = jsonObject.optString("type");
                if ("transcript".equalsIgnoreCase(dataType)) {
                    String lang = jsonObject.optString("lang");
                    // Read once into a local so the null checks and the language comparison all
                    // use the same object even if onLanguageSelected replaces it meanwhile.
                    final SIRecordingLanguage sourceLanguage = selectedLanguage;
                    // Transcripts are shown only for the selected source language; messages for
                    // any other lang are dropped.
                    if (sourceLanguage != null && sourceLanguage.getSourceLanguage() != null && TextUtils.equals(lang, sourceLanguage.getSourceLanguage().getLang())) {
                        boolean isProgressive = jsonObject.optBoolean("isProgressive");
                        String content = SIRecordingPresenterImpl.parseTranscriptContent(jsonObject.optString("content"), isProgressive);
                        // The first argument is true for source-side data (transcript and
                        // microphone audio) and false for translated text and TTS audio, as the
                        // calls in this class show.
                        shareManager.sendSubtitle(true, lang, content, isProgressive);
                        mainHandler.post(() -> view.showSubtitle(true, lang, content, isProgressive));
                    }
                } else if ("translate".equalsIgnoreCase(dataType)) {
                    // 处理翻译结果
                    SIRecordingPresenterImpl.this.handleTranslateMessage(jsonObject);
                } else if ("tts".equalsIgnoreCase(dataType)) {
                    // 处理语音播放
                    String ttsData = jsonObject.optString("content");
                    // Unlike the other branches, the decoded audio goes to the view and the share
                    // socket directly, without posting to mainHandler or checking recording.
                    final byte[] data = Base64.decode(ttsData, Base64.DEFAULT);
                    view.playTts(data);
                    shareManager.sendAudio(false, data);
                }
            }

            @Override
            public void onConnected() {
                mainHandler.post(() -> {
                    if (recording) {
                        view.showSocketReady();
                    }
                });
            }

            @Override
            public void onDisconnect(CloseReason socketResult, String message, boolean showClient) {
                mainHandler.post(() -> {
                    if (recording) {
                        view.showSocketMessage(socketResult, message);
                    }
                });
            }

            @Override
            public void onSparkLimit() {
                // Drops the partially built sentence so the next progressive translation is
                // measured from an empty buffer; the error is shown even when not recording.
                contentBuffer.delete(0, contentBuffer.length());
                mainHandler.post(() -> {
                    view.showNetworkError(false);
                });
            }

            @Override
            public void onError(Throwable error) {
                mainHandler.post(() -> {
                    if (recording) {
                        view.showNetworkError(true);
                    }
                });
            }

            @Override
            public void onUserTimeLimit(String accountType) {
                mainHandler.post(() -> {
                    if (!recording) {
                        return;
                    }
                    // The account type and enterprise flag come from the init response, not from
                    // the callback's accountType argument; with no init response they fall back to
                    // "" and 0.
                    final String type = initResponse != null ? initResponse.getAccountType() : "";
                    final int expFlag = initResponse != null ? initResponse.getEnterpriseExpFlag() : 0;
                    setErrorType(AccountType.parseWebSocket(type, expFlag));
                });
            }

            @Override
            public void onTenMinTimeLimit() {
                mainHandler.post(() -> {
                    // Only enterprise accounts whose init response has enterpriseExpFlag 1 see the
                    // expiry notice.
                    if (initResponse != null && initResponse.getEnterpriseExpFlag() == 1) {
                        view.showEnterpriseExpired();
                    }
                });
            }
        });
        // Share connection state changes are sent to the view through dispatchShareState, which
        // posts them to the main thread.
        shareManager = new ShareWebSocketManager(shareDisconnected -> dispatchShareState(shareDisconnected));
    }

    @Override
    public void onLanguageSelected(SIRecordingLanguage selectedLanguage, boolean oneMoreMode, AppConfigResponse.RealtimeEngineOption engineOption) {
        this.selectedLanguage = selectedLanguage;
        socketClient.updateLanguage(selectedLanguage, oneMoreMode, engineOption);
        shareManager.setRecordingLanguage(selectedLanguage, oneMoreMode);
        // 判断是否切换了引擎，切换引擎之后需要后续用新的引擎
        if (engineOption != null) {
            String selectEngineCode = engineOption.getEngineCode();
            if (!TextUtils.equals(selectEngineCode, engineCode)) {
                CacheUtils.putString("realtimeSelectEngineCodeCacheKey", selectEngineCode);
            }
            // 更新当前的引擎
            engineCode = selectEngineCode;
        }
    }

    @Override
    public void onAudioData(byte[] audioData) {
        if (recording) {
            socketClient.sendBytes(audioData);
            shareManager.sendAudio(true, audioData);
        }
    }

    @Override
    public void onConnected() {
        if (initResponse != null) {
            shareManager.connect(initResponse.getShareAccessToken());
        }
    }

    @Override
    public void pauseRecording() {
        recording = false;
        socketClient.pauseSession();
    }

    @Override
    public void startRecording() {
        recording = true;
        final SIRecordingInitResponse response = initResponse;
        if (response != null && selectedLanguage != null) {
            if (errorType != AccountType.NONE) {
                checkMediaStatus(response);
            } else {
                startSocketIfRecording(response);
            }
        } else if (!initInProgress) {
            initializeSession();
        }
    }

    @Override
    public void onSpeakerSelected(SILanguageResponse.Speaker speaker, boolean oneMoreMode, AppConfigResponse.RealtimeEngineOption engineOption) {
        final SIRecordingLanguage language = selectedLanguage;
        if (language != null) {
            final List<SILanguageResponse.Language> selectTargetLanguageList = language.getSelectTargetLanguageList();
            // With no selected targets the socket is not updated, though the background update
            // below still runs.
            if (CollectionUtils.isNotEmpty(selectTargetLanguageList)) {
                final String lang = speaker.getLang();
                final String code = speaker.getCode();
                for (SILanguageResponse.Language selLanguage : selectTargetLanguageList) {
                    if (selLanguage != null && TextUtils.equals(selLanguage.getLang(), lang)) {
                        selLanguage.setSelectNormalSpeakerCode(code);
                    }
                }
                onLanguageSelected(selectedLanguage, oneMoreMode, engineOption);
            }
        }
        addDisposable(Observable.fromCallable(() -> updateSpeakerCodes(speaker))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLanguageList, new ErrorLogConsumer()));
    }

    @Override
    public void stopRecording() {
        socketClient.release();
        shareManager.close();
        finishMediaRecord(initResponse);
        recording = false;
        shareManager.stop();
        initResponse = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopRecording();
        accountInfo = null;
        super.onDestroy(owner);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private SIAccountInfoResponse getAccountInfo() throws Exception {
        return accountInfo;
    }

    private SIAccountInfoResponse setAccountInfo(SIAccountInfoResponse response) throws Throwable {
        accountInfo = response;
        return response;
    }

    private void applyShareState(boolean disconnected) {
        view.showShareState(disconnected);
    }

    private void dispatchShareState(boolean disconnected) {
        // Share state callbacks are posted so applyShareState always touches the view on the main
        // thread.
        mainHandler.post(() -> applyShareState(disconnected));
    }

    /**
     * Returns a new list so later changes to languageList do not alter the emitted value; the
     * elements are the same objects.
     */
    private List<SIRecordingLanguage> getCachedLanguageList() throws Exception {
        return new ArrayList<>(languageList);
    }

    public static void cacheLanguageList(List languages) throws Throwable {
        CacheUtils.putString("siLanguageListCacheKey4", JsonUtils2.toJson(languages));
    }

    /**
     * Fallback for a failed language fetch: the error is ignored and the list last saved by
     * cacheLanguageList is parsed from the cache.
     */
    public static List getCachedLanguageListOnError(Throwable throwable) throws Throwable {
        return JsonUtils2.fromJsonList(CacheUtils.getString("siLanguageListCacheKey4", ""), SIRecordingLanguage.class);
    }

    private SIRecordingInitResponse getInitResponse() throws Exception {
        return initResponse;
    }

    private SIRecordingInitResponse setInitResponse(SIRecordingInitResponse initResponse) throws Throwable {
        this.initResponse = initResponse;
        return initResponse;
    }

    /**
     * Shows "this session used" with the formatted duration when it is positive, then sets the
     * reminder flag to false. Together with showPreviousUsage this means the next init shows last
     * session's usage only if this stop response never arrived; for example, init sets the flag
     * true, a successful stop sets it false, and the next init stays silent.
     */
    public static void showStopUsage(SIRecordingStopResponse response) throws Throwable {
        final long usedTime = response.getUsedDuration();
        if (usedTime > 0L) {
            final String usedInfo = "本次使用消耗时长：".concat(formatDuration(usedTime));
            TimeUsedToast.show(ElsaviaFramework.getInstance().getApplication(), usedInfo);
        }
        CacheUtils.putBoolean("siReminderUserConsumptionTimeCacheKey", false);
    }

    public static void showDeductFailure(Throwable throwable, String message) {
        ToastUtils2.show(ElsaviaFramework.getInstance().getApplication(), "服务异常，消耗时长扣除失败");
    }

    /**
     * Runs on the io scheduler. The copied list holds the same language objects as languageList,
     * so the speaker codes set here also change those objects in place. Each of the three target
     * lists is scanned, and every entry whose lang equals the speaker's lang gets the speaker
     * code.
     */
    private List updateSpeakerCodes(SILanguageResponse.Speaker speaker) throws Exception {
        final List<SIRecordingLanguage> cacheLanguageList = new ArrayList<>(languageList);
        final String spkCode = speaker.getCode();
        final String userLanguage = speaker.getLang();
        for (SIRecordingLanguage language : cacheLanguageList) {
            final List<SILanguageResponse.Language> selectTargetLanguageList = language.getSelectTargetLanguageList();
            if (CollectionUtils.isNotEmpty(selectTargetLanguageList)) {
                for (SILanguageResponse.Language selLanguage : selectTargetLanguageList) {
                    if (selLanguage != null && TextUtils.equals(selLanguage.getLang(), userLanguage)) {
                        selLanguage.setSelectNormalSpeakerCode(spkCode);
                    }
                }
            }
            // 一对一翻译
            final List<SILanguageResponse.Language> enableOne2OneTargetLanguageList = language.getEnableOne2OneTargetLanguageList();
            if (CollectionUtils.isNotEmpty(enableOne2OneTargetLanguageList)) {
                for (SILanguageResponse.Language selLanguage : enableOne2OneTargetLanguageList) {
                    if (selLanguage != null && TextUtils.equals(selLanguage.getLang(), userLanguage)) {
                        selLanguage.setSelectNormalSpeakerCode(spkCode);
                    }
                }
            }
            // 一对多翻译
            final List<SILanguageResponse.Language> enableOne2MoreTargetLanguageList = language.getEnableOne2MoreTargetLanguageList();
            if (CollectionUtils.isNotEmpty(enableOne2MoreTargetLanguageList)) {
                for (SILanguageResponse.Language selLanguage : enableOne2MoreTargetLanguageList) {
                    if (selLanguage != null && TextUtils.equals(selLanguage.getLang(), userLanguage)) {
                        selLanguage.setSelectNormalSpeakerCode(spkCode);
                    }
                }
            }
        }
        // 只有非空的语言列表才需要更新缓存
        if (CollectionUtils.isNotEmpty(cacheLanguageList)) {
            CacheUtils.putString("siLanguageListCacheKey4", JsonUtils2.toJson(cacheLanguageList));
        }
        return cacheLanguageList;
    }

    /**
     * Uses the cached account info when present; otherwise queries it, stores it on the main
     * thread in setAccountInfo, then moves back to the io scheduler for the downstream zip.
     */
    public final Observable<SIAccountInfoResponse> getAccountInfoObservable() {
        Observable<SIAccountInfoResponse> accountInfoObservable;
        if (accountInfo != null) {
            accountInfoObservable = Observable.fromCallable(SIRecordingPresenterImpl.this::getAccountInfo);
        } else {
            accountInfoObservable = repository.queryUserInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(SIRecordingPresenterImpl.this::setAccountInfo)
                    .observeOn(Schedulers.io());
        }
        return accountInfoObservable;
    }

    public final Observable<List<SIRecordingLanguage>> getLanguageListObservable() {
        Observable<List<SIRecordingLanguage>> languageListObservable;
        // A non-empty in-memory list skips the network; otherwise languages and speakers are
        // fetched together and combined by LanguageSelector.buildRecordingLanguages.
        if (CollectionUtils.isNotEmpty(languageList)) {
            languageListObservable = Observable
                    .fromCallable(SIRecordingPresenterImpl.this::getCachedLanguageList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        } else {
            languageListObservable = Observable.zip(
                            repository.fetchLanguages(),
                            repository.fetchSpeakers(),
                            LanguageSelector::buildRecordingLanguages)
                    .doOnNext(SIRecordingPresenterImpl::cacheLanguageList)
                    .onErrorReturn(SIRecordingPresenterImpl::getCachedLanguageListOnError);
        }
        return languageListObservable;
    }

    private void applyLanguageList(List languages) throws Throwable {
        // An empty or null list is ignored, so the current list and view stay as they are.
        if (CollectionUtils.isNotEmpty(languages)) {
            languageList.clear();
            languageList.addAll(languages);
            view.showLanguageList(languages);
        }
    }

    public final Observable<SIRecordingInitResponse> getInitResponseObservable(SIRecordingLanguage siRecordingLanguage) {
        Observable<SIRecordingInitResponse> initResponseObservable;
        // A cached init response is reused, so resuming after a pause does not start a new
        // server-side recording.
        if (initResponse != null) {
            initResponseObservable = Observable.fromCallable(SIRecordingPresenterImpl.this::getInitResponse);
        } else {
            // target is the first selected target language and targets is all of them joined with
            // commas; for example, selected targets en and ja give target "en" and targets
            // "en,ja". With no selected targets both stay empty strings.
            final String source = siRecordingLanguage.getSourceLanguage().getLang();
            String target = "";
            String targets = "";
            if (CollectionUtils.isNotEmpty(siRecordingLanguage.getSelectTargetLanguageList())) {
                target = siRecordingLanguage.getSelectTargetLanguageList().get(0).getLang();
                // 传递多译，支持的目标语言
                final List<String> langList = new ArrayList<>();
                for (SILanguageResponse.Language language : siRecordingLanguage.getSelectTargetLanguageList()) {
                    langList.add(language.getLang());
                }
                targets = TextUtils.join(",", langList);
            }
            // The response is stored before moving to the main thread, where showPreviousUsage may
            // show the view's usage tip.
            initResponseObservable = repository.initRecording(source, target, targets)
                    .map(SIRecordingPresenterImpl.this::setInitResponse)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(SIRecordingPresenterImpl.this::showPreviousUsage);
        }
        return initResponseObservable;
    }

    private void onMediaIdReady(SIRecordingInitResponse response, String mediaId) throws Throwable {
        // A successful media status check clears the account error, so the next startRecording
        // connects directly.
        setErrorType(AccountType.NONE);
        startSocketIfRecording(response);
    }

    public final void startSocketIfRecording(SIRecordingInitResponse response) {
        // Connects only while recording; an init that finishes after a pause therefore leaves the
        // socket closed until the next startRecording.
        if (recording) {
            socketClient.setSessionInfo(accountInfo, response);
            socketClient.connect();
        }
    }

    /**
     * 处理WebSocket收到的翻译内容
     *
     * @param jsonObject WebSocket收到的JSON数据
     */
    public final void handleTranslateMessage(JSONObject jsonObject) {
        // 接受来自识别引擎的数据，并传递给页面
        final String lang = jsonObject.optString("lang");
        final JSONObject jsonData = jsonObject.optJSONObject("content");
        // 标识当前是否是中间结果
        final boolean isProgressive = jsonObject.optBoolean("isProgressive");
        // 中间结果是不是需要换行
        final boolean nextParagraph = "1".equalsIgnoreCase(jsonObject.optString("nextParagraph"));
        // Without a content object nothing is shown and contentBuffer stays unchanged.
        if (jsonData == null) {
            return;
        }
        final String dstFixedPart = jsonData.optString("dstFixedPart");

        final String processContent = jsonData.optString("translate");
        // 只有中间结果才作为进度内容显示
        final String progressContent = isProgressive ? processContent : "";

        // The fixed part is normally the new text; only a final result with no fixed part falls
        // back to the whole translation.
        String currentText = TextUtils.isEmpty(dstFixedPart) && !isProgressive ? processContent : dstFixedPart;
        if (!TextUtils.isEmpty(currentText)) {
            final String prefix = nextParagraph ? "\n\n" : "";
            // For a new paragraph the text is prefixed with two line breaks and passed through
            // StringUtils2.convert, while contentBuffer receives the unprefixed, unconverted text.
            final String content = prefix + (nextParagraph ? StringUtils2.convert(currentText) : currentText);
            shareManager.sendSubtitle(false, lang, content, false);
            mainHandler.post(() -> showPartialSubtitle(lang, content));

            if (disableProcessContent) {
                return;
            }
            contentBuffer.append(currentText);
        }
        if (disableProcessContent) {
            return;
        }
        // The progressive translation repeats the whole sentence, so only the part past the fixed
        // text already buffered is new. Example: buffer "Hello " (length 6) and progress "Hello
        // world" (length 11) give substring(6) = "world". A progress string shorter than the
        // buffer shows nothing.
        int lastIndex = contentBuffer.length();
        if (!TextUtils.isEmpty(progressContent) && progressContent.length() >= lastIndex) {
            final String dstAppendPart = progressContent.substring(lastIndex);
            Logger.info(TAG, "showProcessContent=".concat(dstAppendPart));
            shareManager.sendSubtitle(false, lang, dstAppendPart, isProgressive);
            mainHandler.post(() -> showProgressSubtitle(lang, dstAppendPart, isProgressive));
        }
        // 非中间结果时清空contentBuffer
        if (!isProgressive) {
            contentBuffer.delete(0, contentBuffer.length());
        }
    }

    private void showPartialSubtitle(String lang, String content) {
        view.showSubtitle(false, lang, content, false);
    }

    private void showProgressSubtitle(String lang, String content, boolean isProgressive) {
        view.showSubtitle(false, lang, content, isProgressive);
    }

    public final void finishMediaRecord(SIRecordingInitResponse response) {
        // With no init response there is no server recording to stop.
        if (response != null) {
            // The stop request is added to ElsaviaFramework's disposables, not this presenter's
            // addDisposable.
            ElsaviaFramework.getInstance().addDisposable(repository.stopRecording(response.getMediaId())
                    .retryWhen(new RetryFunction(3, 1000L))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SIRecordingPresenterImpl::showStopUsage,
                            (TaggedErrorHandler) SIRecordingPresenterImpl::showDeductFailure));
        }
    }

    /**
     * NONE only clears the stored error; any other type is also shown by the view.
     */
    public final void setErrorType(AccountType type) {
        errorType = type;
        if (errorType != AccountType.NONE) {
            view.showErrorType(errorType);
        }
    }

    /**
     * Runs on each new init response: the previous usage tip appears only when the reminder flag
     * is still true and usedDuration is positive, and the flag is then set to true for the session
     * now starting.
     */
    private void showPreviousUsage(SIRecordingInitResponse response) throws Throwable {
        final boolean reminderUserConsumptionTime = CacheUtils.getBoolean("siReminderUserConsumptionTimeCacheKey", false);
        final long usedDuration = response.getUsedDuration();
        if (reminderUserConsumptionTime && usedDuration > 0L) {
            final String usedInfo = "上次使用消耗时长：".concat(formatDuration(usedDuration));
            view.showUsageTip(usedInfo);
        }
        CacheUtils.putBoolean("siReminderUserConsumptionTimeCacheKey", true);
    }

    public final void initializeSession() {
        // Repeated calls while a chain is running return here; the flag is reset in doFinally
        // whether the chain succeeds or fails.
        if (initInProgress) {
            return;
        }
        initInProgress = true;
        // Pipeline: language list and account info are fetched in parallel and combined by
        // buildInitParams, the default language is applied on the main thread, the init request
        // follows, and on success the view is told it is ready and the socket connects if
        // recording.
        addDisposable(
                Observable.zip(
                                getLanguageListObservable(),
                                getAccountInfoObservable(),
                                SIRecordingPresenterImpl.this::buildInitParams)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(SIRecordingPresenterImpl.this::prepareLanguage)
                        .flatMap(SIRecordingPresenterImpl.this::createMeetingInitFlow)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(SIRecordingPresenterImpl.this::resetInitializing)
                        .subscribe(SIRecordingPresenterImpl.this::onMeetingInitialized,
                                (TaggedErrorHandler) SIRecordingPresenterImpl.this::handleInitFailure)
        );
    }

    private RecordingInitParams buildInitParams(List<SIRecordingLanguage> languages, SIAccountInfoResponse accountInfo) throws Throwable {
        // One-to-many mode is on only when the account's oneToMore is exactly "1".
        final boolean enableOne2More = TextUtils.equals(accountInfo.getOneToMore(), "1");
        LanguageSelector.resetSelectedTargets(languages, enableOne2More);
        // Replaces the in-memory list, so later calls to getLanguageListObservable use this list
        // without fetching.
        languageList.clear();
        languageList.addAll(languages);
        final AppConfigResponse.RealtimeEngineOption engineOption = RealtimeEngineHelper.resolveEngineOption(engineCode, accountInfo);
        final SIRecordingLanguage defaultLanguage = LanguageSelector.selectRecordingLanguage(languages, enableOne2More, engineOption);
        return new RecordingInitParams(accountInfo, languages, defaultLanguage, engineOption, enableOne2More);
    }

    private RecordingInitParams prepareLanguage(RecordingInitParams params) throws Throwable {
        // A language the user already chose is kept; the default language and view setup are
        // applied only on the first initialization.
        if (selectedLanguage == null) {
            view.initLanguageView(params.languages, params.selectedLanguage, params.isEnableOne2More);
            onLanguageSelected(params.selectedLanguage, params.isEnableOne2More, params.engineOption);
        }
        return params;
    }

    public static SIMeetingInitData buildMeetingInitData(RecordingInitParams params, SIRecordingInitResponse response) throws Throwable {
        final AppConfigResponse.RealtimeEngineOption engineOption = params.engineOption;
        final List<SIRecordingLanguage> languages = params.languages;
        final SIRecordingLanguage language = params.selectedLanguage;
        final boolean enableOne2More = params.isEnableOne2More;
        return new SIMeetingInitData(languages, language, engineOption, response, enableOne2More);
    }

    private ObservableSource<SIMeetingInitData> createMeetingInitFlow(RecordingInitParams params) throws Throwable {
        // Waits for the init response (cached or requested) and bundles it with the params for
        // onMeetingInitialized.
        return getInitResponseObservable(params.selectedLanguage).map(response -> buildMeetingInitData(params, response));
    }

    private void onMeetingInitialized(SIMeetingInitData data) throws Throwable {
        // A successful init clears any earlier account error before the view is marked ready.
        setErrorType(AccountType.NONE);
        view.showRecordingReady(data.initResponse, data.engineOption, data.isEnableOne2More);
        startSocketIfRecording(data.initResponse);
    }

    private void handleInitFailure(Throwable throwable, String message) {
        // ApiException error codes are mapped to an account type; any other failure, or a code
        // that maps to NONE, shows the generic init error instead.
        AccountType type = AccountType.NONE;
        if (throwable instanceof ApiException) {
            type = AccountType.parseHttp(((ApiException) throwable).getErrorCode());
        }
        setErrorType(type);
        if (type == AccountType.NONE) {
            view.showInitError();
        }
    }

    private void resetInitializing() throws Throwable {
        initInProgress = false;
    }

    /**
     * 解析转写内容，中间结果不插入段落换行
     *
     * @param originalContent 转写结果的JSON内容
     * @param isProgressive   是否是中间结果
     * @return 拼接后的文本
     */
    public static String parseTranscriptContent(String originalContent, boolean isProgressive) {
        // Builds the text from the first result's word list, taking the first candidate of each
        // word. For a final result a word whose wp is "g" is preceded by two line breaks; for
        // example, words "A" and "B" with B marked "g" give "A\n\nB", or "AB" when progressive.
        StringBuilder builder = new StringBuilder();
        SubtitleTranscriptContent content = JsonUtils2.fromJson(originalContent, SubtitleTranscriptContent.class);
        if (content != null) {
            // Any missing level or empty list throws here; the exception is printed and the words
            // appended before it are still returned, so a broken message yields partial or empty
            // text.
            try {
                for (SubtitleTranscriptContent.CnBean.StBean.RtBean.WsBean wsBean : content.getCn()
                        .getSt().getRt().get(0).getWs()) {
                    SubtitleTranscriptContent.CnBean.StBean.RtBean.WsBean.CwBean cwBean = wsBean.getCw()
                            .get(0);
                    String word = cwBean.getW();
                    if ("g".equalsIgnoreCase(cwBean.getWp()) && !isProgressive) {
                        builder.append("\n\n");
                    }
                    builder.append(word);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * 将毫秒时长格式化为“x小时x分钟x秒”
     */
    public static String formatDuration(long duration) {
        String result = "";
        // Zero and negative durations give an empty string.
        if (duration <= 0L) {
            return "";
        }
        // Milliseconds are truncated to whole seconds and zero parts are left out; for example,
        // 3725000 ms is 3725 s, giving 1 hour, 2 minutes and 5 seconds, "1小时2分钟5秒", while 3600000
        // ms gives just "1小时".
        long totalSeconds = duration / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            result = hours + "小时";
        }
        if (minutes > 0L) {
            result = result + minutes + "分钟";
        }
        return seconds > 0L ? result + seconds + "秒" : result;
    }

    /**
     * Called from startRecording when an account error was recorded: asks the server to reset the
     * time limit for this media ID, with retries. On success onMediaIdReady clears the error and
     * connects the socket; on failure handleInitError maps the error again.
     */
    public final void checkMediaStatus(SIRecordingInitResponse response) {
        view.showLoading();
        addDisposable(repository.resetRttLimitTime(response.getMediaId())
                .retryWhen(new RetryFunction(2, 1000L))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SIRecordingPresenterImpl.this::onMediaStatusChecked)
                .subscribe(
                        mediaId -> onMediaIdReady(response, mediaId),
                        (TaggedErrorHandler) this::handleInitError));
    }

    private void onMediaStatusChecked() throws Throwable {
        view.hideLoading();
    }

    /**
     * Same mapping as handleInitFailure, but an unmapped failure shows the error message itself
     * rather than the generic init error.
     */
    private void handleInitError(Throwable throwable, String errorMsg) {
        AccountType type = AccountType.NONE;
        if (throwable instanceof ApiException) {
            type = AccountType.parseHttp(((ApiException) throwable).getErrorCode());
        }
        setErrorType(type);
        if (type == AccountType.NONE) {
            view.showError(errorMsg);
        }
    }
}
