/*
 * Drives a media transfer and its subtitle result for a TransferProgressView. startTransfer builds
 * the init request on an IO thread, extracting a WAV track if needed, then calls init, uploads the
 * audio, calls start and saves the entity. On the main thread it hands the server media code to
 * startSubtitle. retranslateSubtitle sends edited segments and then also calls startSubtitle.
 * startSubtitle polls querySubtitleResult every 4 s while the status stays in progress and maps
 * the final status or error code to the view. The pollCount and disposable fields are shared by
 * these polls, so starting a new poll resets the count and cancels the previous one.
 */
package com.elsavia.film.ui.business.films.edit.transfer.progress;

import com.alibaba.fastjson.JSON;
import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.http.upload.UploadManager;
import com.elsavia.film.data.request.NonRealTimeTransferInitReq;
import com.elsavia.film.data.request.NonRealTimeTransferStartReq;
import com.elsavia.film.data.request.RetranslateSubtitleReq;
import com.elsavia.film.data.response.NonRealTimeTransferInitResp;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import app.error.TaggedErrorHandler;
import collection.CollectionUtils;
import app.util.Logger;
import app.util.ResourceUtils2;
import exception.ApiException;
import exception.PollTimeoutException;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.media2.MediaFileUtils;
import storage.FileCounter;
import storage.MediaSaveHelper;
import app.log.DebugLog;
import app.log.FileUtils;
import app.log.PrefsUtils;
import app.log.SignUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the media, starts the transfer and polls the subtitle result.
 */
class TransferProgressPresenterImpl extends BasePresenterImpl<TransferProgressView> implements TransferProgressPresenter {
    public static final String TAG = TransferProgressPresenterImpl.class.getSimpleName();

    public final AppHttpSource httpSource = AppHttpSource.getInstance();

    /**
     * Counts in-progress responses in the current poll; only startSubtitle resets it, and
     * querySubtitleResult stops polling once it reaches 150.
     */
    public int pollCount;
    /**
     * Holds only the current polling subscription; the transfer and retranslate chains go to a
     * framework-wide collection instead.
     */
    public Disposable disposable;

    public TransferProgressPresenterImpl() {}

    @Override
    public void startSubtitle(final FilmDbData entity, String mediaCode, final FilmLanguage language,
                              final boolean isTraditional, final boolean isRetranslated) {
        // The count is reset before subscribing so the 150-poll limit starts from this call, and
        // the previous poll is disposed so that an earlier chain stops updating pollCount.
        pollCount = 0;
        if (disposable != null) {
            disposable.dispose();
        }
        // -1 means transcription without translation; the value also decides the subtitle field of
        // the events sent below.
        final int translateType = (language.getTranslateLanguage() != null) ? language.getTranslateLanguage().getLangType() : -1;
        disposable = querySubtitleResult(mediaCode, translateType, isTraditional, isRetranslated)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseHttpResponse<SubtitleResultResponse> subtitleResultResponse) -> {
                    if (subtitleResultResponse.isSuccess()) {
                        SubtitleResultResponse subtitleResult = subtitleResultResponse.getBiz();
                        int resultStatus = subtitleResult.getResultStatus();

                        // Status 2 or 5 carries a result. The event reports success, with subtitle
                        // "2" when the translate type is positive and "1" otherwise.
                        if((resultStatus == 2) || (resultStatus == 5)) {
                            if (translateType > 0) {
                                sendTransferEvent("2", true, isTraditional);
                            } else {
                                sendTransferEvent("1", true, isTraditional);
                            }
                            viewProxy.showSubtitleResult(subtitleResult);
                        } else if ((resultStatus == 1) || (resultStatus == 4)) {
                            viewProxy.showMessage(R.string.transto_error_unable_access);
                        } else if ((resultStatus == -1) || (resultStatus == 7)) {
                            // Status -1 on a first transcription records on the entity that
                            // subtitle production started and saves it, even though the result
                            // failed; retranslations leave the entity unchanged.
                            if((resultStatus == -1) && !isRetranslated) {
                                markSubtitleStarted(entity, language);
                            }
                            viewProxy.showMessage(R.string.transto_error_srt_result_failure);
                        } else {
                            viewProxy.showMessage(R.string.transto_error_other_error);
                        }
                    } else {
                        // Non-success responses show their code together with the text from
                        // getErrorMessage.
                        String code = subtitleResultResponse.getCode();
                        // On code 400000 the subtitle production is marked as started, unless this is a retranslation
                        if (("400000".equals(code)) && !isRetranslated) {
                            markSubtitleStarted(entity, language);
                        }
                        viewProxy.showError(code, getErrorMessage(code));
                    }
                }, new TaggedErrorHandler() {
                    @Override
                    public void handle(Throwable throwable, String tag) {
                        // Stream errors show the generic message with an empty code.
                        viewProxy.showError("", ResourceUtils2.getString2(R.string.transto_error_other_error));
                    }
                });
    }

    /**
     * Recursive poll. While the server reports status 1 or 4, each response increments pollCount,
     * reports it, waits 4000 ms and queries again through a nested flatMap. Any other status, a
     * failed response, or the 150th in-progress response is emitted as the single result. This
     * caps the wait at 149 delays of 4 s, about 596 s.
     */
    public final Observable<BaseHttpResponse<SubtitleResultResponse>> querySubtitleResult(String mediaCode, final int translateType,
                                                                                  final boolean traditional, final boolean isReTranslate) {
        return httpSource.querySrtSubtitleResult(mediaCode, translateType, traditional, isReTranslate).flatMap(
                (BaseHttpResponse<SubtitleResultResponse> baseResponse) -> {
                    if (baseResponse.isSuccess()) {
                        SubtitleResultResponse subtitleResultResponse = baseResponse.getBiz();
                        int resultStatus = subtitleResultResponse.getResultStatus();
                        if ((resultStatus == 1) || (resultStatus == 4)) {
                            // The subtitled document is still processing
                            pollCount++;
                            if (pollCount < 150) {
                                viewProxy.showPollProgress(pollCount);
                                // Observable.timer emits on RxJava's computation scheduler by
                                // default, so later requests and showPollProgress calls start from
                                // that thread.
                                return Observable.timer(4000L, TimeUnit.MILLISECONDS).flatMap(aLong -> querySubtitleResult(mediaCode, translateType, traditional, isReTranslate));
                            } else {
                                return Observable.fromCallable(() -> baseResponse);
                            }
                        } else {
                            return Observable.fromCallable(() -> baseResponse);
                        }
                    } else {
                        return Observable.fromCallable(() -> baseResponse);
                    }
                });
    }

    /**
     * Send IData Event
     */
    public final void sendTransferEvent(String subtitle, boolean success, boolean traditional) {
        // success is encoded inversely, as "0" for true and "1" for false; traditional is sent as
        // "1" or "0".
        Map<String, String> params = new HashMap<>();
        params.put("success", success ? "0" : "1");
        params.put("subtitle", subtitle);
        params.put("traditional", traditional ? "1" : "0");
        Logger.debug(TAG, "IData:" + JSON.toJSONString(params));
        IDataUtils.sendWithMap(IDataEvent.A004_0001, params);
    }

    @Override
    public void startTransfer(FilmDbData entity, FilmLanguage language, boolean isTraditional,
                              List<OrderAvailableCardResp.CardBean> selectedCards, @PaymentMethodType int paymentMode) {
        // A null entity ends the call without notifying the view.
        if (entity == null) {
            return;
        }
        int translateType = (language.getTranslateLanguage() != null) ? language.getTranslateLanguage().getLangType() : -1;
        // This client-generated code is sent in the init request and later stored on the entity;
        // polling uses the code that init returns instead.
        String mediaCode = SignUtils.generateRequestId();
        // Each stage runs only after the previous one emits, so a failed audio extraction, init or
        // upload skips the rest and lands in onTransferError.
        Disposable disposable = Observable.fromCallable(() -> buildTransferInitReq(selectedCards, entity, mediaCode, isTraditional, language, translateType, paymentMode))
                .subscribeOn(Schedulers.io())
                .flatMap(request -> requestTransferInit(request))
                .flatMap((NonRealTimeTransferInitResp resp) -> uploadVideo(entity, resp))
                .flatMap(resp -> requestTransferStart(selectedCards, translateType, entity, paymentMode, language, mediaCode, isTraditional, resp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NonRealTimeTransferInitResp resp) -> onTransferSuccess(entity, language, isTraditional, resp),
                        (TaggedErrorHandler) (throwable, tag) -> onTransferError(translateType, isTraditional, throwable, tag));
        // Kept in the framework's collection rather than the disposable field, so startSubtitle
        // does not cancel it.
        ElsaviaFramework.getInstance().addDisposable(disposable);
    }

    @Override
    public void retranslateSubtitle(FilmDbData entity, List<SubtitleEntity> subtitleEntities,
                                    FilmLanguage language) {
        // Builds the request off the main thread, then passes the returned string to
        // onRetranslateSuccess.
        Disposable disposable = Observable.fromCallable(() -> buildRetranslateReq(subtitleEntities, entity, language))
                .subscribeOn(Schedulers.io())
                .flatMap(request -> httpSource.subtitleRetranslate(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaCode -> onRetranslateSuccess(entity, language, mediaCode),
                        (TaggedErrorHandler) (throwable, tag) -> onRetranslateError(throwable, tag));
        ElsaviaFramework.getInstance().addDisposable(disposable);

    }

    /**
     * Runs inside fromCallable on the IO scheduler, so file extraction happens off the main thread
     * and exceptions thrown here surface as stream errors.
     */
    public static NonRealTimeTransferInitReq buildTransferInitReq(List<OrderAvailableCardResp.CardBean> selectedCards, FilmDbData entity,
                                                                  String mediaCode, boolean isTraditional, FilmLanguage language,
                                                                  int translateType, int paymentMode) throws Exception {
        NonRealTimeTransferInitReq initRequest = new NonRealTimeTransferInitReq();
        initRequest.setCardList(selectedCards);

        String audioPath = MediaFileUtils.getTransferAudioPath(entity);
        File audioFile = new File(audioPath);
        // The WAV track is extracted only when the file is absent, so a file left by an earlier
        // attempt is reused.
        if (!audioFile.exists()) { // Transcode audio if necessary
            boolean result = MediaFileUtils.separateWavFromVideo(MediaFileUtils.getMediaFilePath(entity), audioPath);
            if (!result) {
                // onTransferError shows this exception's message with an empty code.
                throw new PollTimeoutException("\u97f3\u9891\u4fe1\u606f\u8bc6\u522b\u5f02\u5e38");
            }
            audioFile = new File(audioPath);
        }
        if (!audioFile.exists()) {
            // Identify abnormal audio information
            throw new PollTimeoutException("\u97f3\u9891\u4fe1\u606f\u8bc6\u522b\u5f02\u5e38");
        }

        initRequest.setFileName(audioFile.getName());
        // The size is sent as a decimal string of the byte length.
        initRequest.setFileSize(String.valueOf(FileUtils.getFileLength(audioFile)));
        initRequest.setFileDuration(entity.getDuration());
        initRequest.setMediaCode(mediaCode);
        initRequest.setMediaMd5(entity.getRealName());
        // Sensitive word switch
        if (PrefsUtils.getBoolean("RECORD_SUBTITLE_SETTING_FILTER", false)) {
            // A preference that is off or unset sends "n".
            initRequest.setFilterSensitive("y");
        } else {
            initRequest.setFilterSensitive("n");
        }
        initRequest.setTypeFace(isTraditional ? "traditional" : "simplified");
        initRequest.setLanguageType(language.getOriginalLan());
        initRequest.setTranslateLanguageType(translateType);
        initRequest.setPaymentMode(paymentMode);
        return initRequest;
    }

    /**
     * Maps server codes to display text. Case folding makes no difference for these digit codes,
     * and unknown or null codes fall through to the generic message.
     */
    public static String getErrorMessage(String code) {
        String message;
        if ("400000".equals(code)) {
            message = ResourceUtils2.getString2(R.string.transfer_timeout_message);
        } else if ("900012".equalsIgnoreCase(code)) {
            message = "\u6587\u4ef6\u540d\u79f0\u542b\u7279\u6b8a\u7b26\u53f7\uff0c\u8bf7\u91cd\u547d\u540d\u540e\u518d\u8bd5";
        } else if ("100004".equalsIgnoreCase(code)) {
            message = ResourceUtils2.getString2(R.string.filecreate_failed_message);
        } else if("-1".equals(code)) {
            message = ResourceUtils2.getString2(R.string.user_abandon);
        } else {
            message = ResourceUtils2.getString2(R.string.transto_error_other_error);
        }
        return message;
    }

    /**
     * Turns the segments into entries numbered in list order from 0; a null or empty list still
     * sends an empty srtList. The translate language type is set only when one exists.
     * translateType becomes 2 when the entity's stored type is positive and 1 otherwise.
     */
    public static RetranslateSubtitleReq buildRetranslateReq(List<SubtitleEntity> subtitles,
                                                             FilmDbData filmData, FilmLanguage language) throws Exception {
        RetranslateSubtitleReq request = new RetranslateSubtitleReq();
        List<RetranslateSubtitleReq.SubtitleSrt> subtitleSrts = new ArrayList<>();
        if (!CollectionUtils.isEmpty(subtitles)) {
            int sentenceCount = 0;
            for (SubtitleEntity subtitleEntity : subtitles) {
                RetranslateSubtitleReq.SubtitleSrt srt = new RetranslateSubtitleReq.SubtitleSrt();
                srt.setStatTime(subtitleEntity.getStartTime());
                srt.setEndTime(subtitleEntity.getEndTime());
                srt.setContent(subtitleEntity.getContent());
                srt.setSid(subtitleEntity.getSid());
                srt.setIdCount(sentenceCount);
                sentenceCount++;
                subtitleSrts.add(srt);
            }
        }
        request.setSrtList(subtitleSrts);
        request.setMediaCode(filmData.getMediaCode());
        if (language.getTranslateLanguage() != null) {
            request.setTranslateLanguageType(language.getTranslateLanguage().getLangType());
        }
        request.setTranslateType((filmData.getTranslateType() > 0) ? 2 : 1);
        return request;
    }

    //region /** Transfer Start **/
    private Observable<NonRealTimeTransferInitResp> requestTransferInit(NonRealTimeTransferInitReq request) throws Throwable {
        // A non-success response becomes an ApiException carrying its code and the mapped text,
        // which onTransferError shows.
        return httpSource.nonRealTimeTransferInit(request)
                .map(response -> {
                    if (!response.isSuccess()) {
                        String errorCode = response.getCode();
                        throw new ApiException(errorCode, getErrorMessage(errorCode));
                    }
                    return response.getBiz();
                });
    }

    /**
     * Uploads the same audio path that buildTransferInitReq checked, then passes the init response
     * on unchanged so the start stage can read its media code.
     */
    private Observable<NonRealTimeTransferInitResp> uploadVideo(FilmDbData entity, final NonRealTimeTransferInitResp resp) throws Throwable {
        File audioFile = new File(MediaFileUtils.getTransferAudioPath(entity));
        return UploadManager.uploadVideoFile(audioFile, resp, this::onUploadProgress)
                .map(response -> resp);
    }

    private void onUploadProgress(double progress) {
        // The reported value is scaled to a tenth and truncated, so 55.0 becomes 5.
        viewProxy.setProgress((int) (0.1F * progress));
    }

    private Observable<NonRealTimeTransferInitResp> requestTransferStart(List<OrderAvailableCardResp.CardBean> selectedCards,
                                                                  int translateType, FilmDbData entity, int paymentMode, FilmLanguage language, String mediaCode,
                                                                  boolean isTraditional, NonRealTimeTransferInitResp initResp) throws Throwable {
        // 上传完成，开始转写
        NonRealTimeTransferStartReq startRequest = new NonRealTimeTransferStartReq();
        startRequest.setCardList(selectedCards);
        // The start call uses the media code returned by init.
        startRequest.setMediaCode(initResp.getMediaCode());
        startRequest.setTranslateLanguageType(translateType);
        startRequest.setName(entity.getTitle());
        startRequest.setPaymentMode(paymentMode);
        return httpSource.nonRealTimeTransferStart(startRequest)
                .map(startResponse -> {
                    if (startResponse.isSuccess()) {
                        DebugLog.debugWithTag(TAG, "nonRealTimeTransferStart-success");
                        // On success the entity gets the local media code, language, translate
                        // type and typeface, is flagged as started, and is saved before the chain
                        // continues.
                        MediaSaveHelper.applyMediaCode(entity, language, mediaCode, false);
                        entity.setRecognizeLan(language.getOriginalLan());
                        entity.setTranslateType(translateType);
                        entity.setTraditional(isTraditional);
                        entity.setIsStartNonRealSub(true);
                        FileCounter.save(entity);
                    } else {
                        String errorCode = startResponse.getCode();
                        throw new ApiException(errorCode, getErrorMessage(errorCode));
                    }
                    return initResp;
                });
    }

    /**
     * Shared by both polling failure paths; a null entity is ignored.
     */
    public static void markSubtitleStarted(FilmDbData entity, FilmLanguage language) {
        if (entity == null) {
            return;
        }
        MediaSaveHelper.applyLanguage(entity, language);
        entity.setIsStartNonRealSub(true);
        FileCounter.save(entity);
    }

    private void onTransferSuccess(FilmDbData entity, final FilmLanguage language, final boolean isTraditional, NonRealTimeTransferInitResp initResp) throws Throwable {
        String mediaCode = initResp.getMediaCode();

        // Polling starts before the bar jumps to 10. isRetranslated false lets status -1 or code
        // 400000 mark the entity as started.
        startSubtitle(entity, mediaCode, language, isTraditional, false);
        viewProxy.setProgress(10);
    }

    private void onTransferError(int translateType, boolean traditional, Throwable throwable, String tag) {
        // Reports a failed event using the same subtitle rule as startSubtitle, then picks the
        // message. ApiException gives both code and text, PollTimeoutException gives text only,
        // and anything else gets the generic string.
        if (translateType > 0) {
            sendTransferEvent("2", false, traditional);
        } else {
            sendTransferEvent("1", false, traditional);
        }
        String code = "";
        String message;
        if (throwable instanceof ApiException) {
            message = throwable.getMessage();
            code = ((ApiException) throwable).getErrorCode();
        } else if (throwable instanceof PollTimeoutException) {
            message = throwable.getMessage();
        } else {
            message = BaseApp.getInstance().getResources().getString(R.string.transto_error_other_error);
        }
        viewProxy.showError(code, message);
    }
    //endregion

    //region /** Retranslate Subtitle **/
    private void onRetranslateSuccess(FilmDbData entity, FilmLanguage language, String mediaCode) throws Throwable {
        // Polls with the entity's stored media code and typeface rather than the value the server
        // returned. isRetranslated true keeps the entity unchanged on failures.
        startSubtitle(entity, entity.getMediaCode(), language, entity.getTraditional(), true);
        viewProxy.setProgress(10);
    }

    private void onRetranslateError(Throwable throwable, String tag) {
        String message;
        String code = "";
        // No event is sent here, and only an ApiException supplies a code.
        if (throwable instanceof ApiException) {
            message = throwable.getMessage();
            code = ((ApiException) throwable).getErrorCode();
        } else {
            message = BaseApp.getInstance().getResources().getString(R.string.transto_error_other_error);
        }
        viewProxy.showError(code, message);
    }
    //endregion

    //region /** View Proxy **/
    @Override
    public void attachView(TransferProgressView view) {
        // The presenter is registered as a lifecycle observer only for a non-null view, but
        // viewProxy is assigned either way, so passing null clears it.
        if (view != null) {
            view.getLifecycle().addObserver(this);
        }
        this.viewProxy = view;
    }
    //endregion
}
