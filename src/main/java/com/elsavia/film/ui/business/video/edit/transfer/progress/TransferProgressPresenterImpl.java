/*
 * Drives a subtitle transfer for a project's audio file and the later polling for its result,
 * reporting each outcome to the view and to statistics. startTransfer builds an init request off
 * the main thread, then chains init, upload and start calls; any failure ends in onTransferError.
 * A successful start hands the server's media code to startSubtitleQuery. That method re-queries
 * every 4 seconds while the task is pending and counts attempts in the shared retryCount field.
 * retranslateSubtitle sends edited subtitle lines and then enters the same polling path with
 * isRetranslate set.
 */
package com.elsavia.film.ui.business.video.edit.transfer.progress;

import app.shared.lib.base.exception.ApiException;
import app.shared.lib.base.rx.RxErrorHandler.ErrorConsumer;
import app.shared.lib.base.util.CollectionUtils;
import app.shared.lib.common.util.FileUtil;
import app.shared.lib.common.util.LogUtil;
import app.shared.lib.common.util.MediaCodeUtil;
import app.shared.lib.common.util.SpUtil;
import app.shared.lib.data.db.FilmDbUtil;
import app.shared.lib.data.db.SubtitleTaskUtil;
import app.shared.lib.media.audio.check.FileCheckUtil;
import app.shared.lib.ui.video.edit.transfer.progress.contract.ResponseCallable;
import app.shared.lib.ui.video.edit.transfer.progress.contract.TransferProgressPresenter;
import app.shared.lib.ui.video.edit.transfer.progress.contract.TransferProgressView;
import app.shared.lib.ui.video.edit.transfer.progress.contract.TransferStartMapper;
import app.shared.lib.ui.video.edit.transfer.progress.contract.UploadResultMapper;
import app.shared.lib.stats.StatisticsUtil;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.http.upload.UploadManager;
import com.elsavia.film.data.request.NonRealTimeTransferInitReq;
import com.elsavia.film.data.request.NonRealTimeTransferStartReq;
import com.elsavia.film.data.request.RetranslateSubtitleReq;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.NonRealTimeTransferInitResp;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.model.BaseLan;
import com.elsavia.film.model.TranslateLan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TransferProgressPresenterImpl extends BasePresenterImpl<TransferProgressView>
        implements TransferProgressPresenter {
    /**
     * Obtained once in the constructor; every init, start, query and retranslate request goes
     * through it.
     */
    public final HttpSource httpSource;
    /**
     * Poll attempt counter shared by startSubtitleQuery, which resets it to 0, and
     * pollSubtitleResult, which increments it. Two polls running at once would share it, so
     * startSubtitleQuery disposes the previous poll first.
     */
    public int retryCount;
    /**
     * Holds only the current result poll so it can be disposed before a new one starts; the
     * transfer and retranslate chains are not kept here.
     */
    public Disposable subtitleDisposable;
    public static final String TAG = TransferProgressPresenterImpl.class.getSimpleName();

    public TransferProgressPresenterImpl() {
        httpSource = HttpSource.getInstance();
    }


    @Override
    public void attachView(TransferProgressView view) {
        if (view != null) {
            view.getLifecycle().a(this);
        }
        this.view = view;
    }

    /**
     * Both statistics flags are inverted against each other: a successful transfer is sent as "0",
     * a failed one as "1", while traditional is sent as "1". fileType is "2" when a translation
     * language was chosen and "1" otherwise, as both callers decide.
     */
    public final void reportTransferResult(String fileType, boolean success, boolean tranditional) {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("success", success ? "0" : "1");
        extInfo.put("subtitle", fileType);
        //1 繁体,0简体
        extInfo.put("traditional", tranditional ? "1" : "0");
        LogUtil.i(TAG, "IData:" + JSON.toJSONString(extInfo));
        StatisticsUtil.onEvent(StatisticsUtil.EventId.A004_0001, extInfo);
    }

    @Override
    public void startSubtitleQuery(FilmDbData project, String mediaCode, BaseLan baseLan, boolean tranditional, boolean isRetranslate) {
        // A new query restarts the 150-attempt budget from zero.
        retryCount = 0;
        if (subtitleDisposable != null) {
            subtitleDisposable.dispose();
        }
        // A non-translate language yields -1, so only a TranslateLan with an index above 0 counts
        // as a translation in the statistics below. An index of 0 is reported like plain
        // recognition.
        final int mTranslateType = (baseLan instanceof TranslateLan) ? ((TranslateLan) baseLan).getIndex() : -1;
        subtitleDisposable = querySubtitleResult(mediaCode, mTranslateType, tranditional, isRetranslate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse<SubtitleResultResponse> response) -> {
                    if (response.isSuccess()) {
                        SubtitleResultResponse subtitleResultResponse = response.getBiz();
                        int transferStatus = subtitleResultResponse.getResultStatus();
                        // status 2 or 5: the result is ready
                        if (transferStatus == 2 || transferStatus == 5) {
                            if (mTranslateType > 0) {
                                reportTransferResult("2", true, tranditional);
                            } else {
                                reportTransferResult("1", true, tranditional);
                            }
                            view.showResult(subtitleResultResponse);
                        } else {
                            // status 1 or 4: the task is still pending
                            if (transferStatus == 1 || transferStatus == 4) {
                                view.showToast(R.string.waite_to_retry_translated_task);
                            } else {
                                // Status -1 on a first transfer resets the stored task via
                                // finishTransfer; a retranslate keeps the project as it is.
                                if (transferStatus == -1 && !isRetranslate) {
                                    finishTransfer(project, baseLan);
                                }
                                // Every status other than 2, 5, 1 and 4 ends here. Status -1 and 7
                                // get the data-error toast, and anything else gets the generic
                                // load-fail toast.
                                if (transferStatus == -1 || transferStatus == 7) {
                                    view.showToast(R.string.data_error_translate_fail);
                                } else {
                                    view.showToast(R.string.subtitle_load_fail);
                                }
                            }
                        }
                    } else {
                        // A failed response carries a server code. "400000" also resets a first
                        // transfer, and every code is then shown with the text from
                        // getErrorMessage.
                        String code = response.getCode();
                        if ("400000".equals(code)) {
                            //未登录
                            if (!isRetranslate) {
                                finishTransfer(project, baseLan);
                            }
                        }
                        String errorMsg = getErrorMessage(code);
                        view.showError(code, errorMsg);
                    }
                }, (ErrorConsumer) this::onQueryError);
    }

    /**
     * Used for thrown errors, not server failure codes; the view gets an empty code and the
     * generic load-fail text.
     */
    private void onQueryError(Throwable e) {
        String errorMsg = BaseApp.getInstance().getResources().getString(R.string.subtitle_load_fail);
        view.showError("", errorMsg);
    }

    /**
     * Timer callback that starts one more full query. The tick value is ignored.
     */
    private ObservableSource<BaseResponse<SubtitleResultResponse>> retryQuery(String mediaCode, int mTranslateType, boolean tranditional, boolean isRetranslate, Long aLong) throws Throwable {
        return querySubtitleResult(mediaCode, mTranslateType, tranditional, isRetranslate);
    }

    /**
     * Each query response passes through pollSubtitleResult, which either schedules another query
     * or emits the response. Because of this, the subscriber in startSubtitleQuery sees only one
     * final response per poll.
     */
    public final Observable<BaseResponse<SubtitleResultResponse>> querySubtitleResult(String mediaCode, int mTranslateType, boolean tranditional, boolean isRetranslate) {
        return httpSource.querySrtSubtitleResult(mediaCode, mTranslateType, tranditional, isRetranslate)
                .flatMap((BaseResponse<SubtitleResultResponse> response) -> pollSubtitleResult(mediaCode, mTranslateType, tranditional, isRetranslate, response));
    }

    /**
     * Non-pending or failed responses are emitted at once. Pending ones (1 or 4) re-query after
     * 4000 ms until retryCount reaches 150. Counting from 0, that gives 149 re-queries, about 596
     * seconds. After that the still-pending response is emitted, and startSubtitleQuery shows the
     * waiting toast.
     */
    private ObservableSource<BaseResponse<SubtitleResultResponse>> pollSubtitleResult(String mediaCode, int mTranslateType, boolean tranditional, boolean isRetranslate, BaseResponse<SubtitleResultResponse> response) throws Throwable {
        if (response.isSuccess()) {
            SubtitleResultResponse subtitleResultResponse = response.getBiz();
            int transferStatus = subtitleResultResponse.getResultStatus();
            // while pending, query again every 4 seconds, at most 150 times
            if (transferStatus == 1 || transferStatus == 4) {
                retryCount++;
                if (retryCount < 150) {
                    view.updateRetryCount(retryCount);
                    return Observable.timer(4000, TimeUnit.MILLISECONDS)
                            .flatMap(aLong -> retryQuery(mediaCode, mTranslateType, tranditional, isRetranslate, aLong));
                }
            }
        }
        return Observable.fromCallable(new ResponseCallable(response));
    }

    /**
     * Maps server codes to user text, with the generic load-fail string as the fallback. A null
     * code also reaches the fallback, because equals and equalsIgnoreCase both return false for
     * null. "-1" is the code that startTransfer itself throws when the audio check fails.
     */
    public static String getErrorMessage(String error) {
        if ("400000".equals(error)) { //未登录
            return BaseApp.getInstance().getResources().getString(R.string.please_relogin);
        } else if ("900012".equalsIgnoreCase(error)) { //文件名称存在特殊符号
            return "文件名称含特殊符号，请重命名后再试";
        } else if ("100004".equalsIgnoreCase(error)) { //卡券不足
            return BaseApp.getInstance().getResources().getString(R.string.tip_card_not_enough);
        } else if ("-1".equals(error)) {
            return BaseApp.getInstance().getResources().getString(R.string.audio_exception);
        } else {
            return BaseApp.getInstance().getResources().getString(R.string.subtitle_load_fail);
        }
    }

    @Override
    public void startTransfer(final FilmDbData project, BaseLan baseLan, final boolean tranditional,
                              final List<OrderAvailableCardResp.CardBean> list) {
        // Computed once and shared by the init request, the start request and the error
        // statistics, so all three agree.
        final int mTranslateType = (baseLan instanceof TranslateLan) ? ((TranslateLan) baseLan).getIndex() : -1;
        // Generated locally and sent in the init request. The start request and the later polling
        // use the media code returned by the server instead.
        final String mediaCode = MediaCodeUtil.generate();
        Observable.fromCallable(() -> {
            NonRealTimeTransferInitReq req = new NonRealTimeTransferInitReq();
            req.setCardList(list);
            String wavPath = project.getWavPath();
            File wavFile = new File(wavPath);
            // A missing wav file is checked with FileCheckUtil against the project's full path. If
            // that check fails, an ApiException with code "-1" stops the chain before any network
            // call.
            if (!wavFile.exists()) {
                if (!FileCheckUtil.check(project.getFullPath(), wavPath)) {
                    throw new ApiException("-1", "音频信息识别异常");
                }
            }
            req.setFileName(wavFile.getName());
            req.setFileSize(String.valueOf(FileUtil.getFileSize(wavPath)));
            req.setFileDuration(project.getOffset());
            req.setMediaCode(mediaCode);
            req.setMediaMd5(project.getName());
            // The sensitive-word filter follows a stored boolean setting. It defaults to false,
            // which sends "n".
            boolean filter = SpUtil.getBoolean("RECORD_SUBTITLE_SETTING_FILTER", false);
            if (filter) {
                req.setFilterSensitive("y");
            } else {
                req.setFilterSensitive("n");
            }
            req.setTypeFace(tranditional ? "traditional" : "simplified");
            req.setLanguageType(baseLan.getRecognizeLan());
            req.setTranslateLanguageType(mTranslateType);
            return req;
        }).subscribeOn(Schedulers.c())
                .flatMap(req -> requestTransferInit(req))
                .flatMap(resp -> uploadVideo(project, resp))
                .flatMap(resp -> requestTransferStart(list, mTranslateType, project, baseLan, mediaCode, tranditional, resp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onTransferStarted(project, baseLan, tranditional, resp),
                        (ErrorConsumer) (e) -> onTransferError(mTranslateType, tranditional, e));
    }

    /**
     * A failed init response becomes an ApiException carrying the mapped message, so the upload
     * and start steps are skipped.
     */
    private Observable<NonRealTimeTransferInitResp> requestTransferInit(NonRealTimeTransferInitReq req) throws Throwable {
        return httpSource.nonRealTimeTransferInit(req)
                .map(TransferProgressPresenterImpl::keepInitResponse);
    }

    /**
     * The wav file is re-opened from the project's path. Upload progress goes to
     * updateUploadProgress, and UploadResultMapper turns the upload result into an output tied to
     * the init response.
     */
    private ObservableSource<NonRealTimeTransferInitResp> uploadVideo(FilmDbData project, NonRealTimeTransferInitResp resp) throws Throwable {
        String wavPath = project.getWavPath();
        File wavFile = new File(wavPath);
        return UploadManager.uploadVideoFile(wavFile, resp, this::updateUploadProgress)
                .map(new UploadResultMapper(resp));
    }

    private static NonRealTimeTransferInitResp keepInitResponse(BaseResponse<NonRealTimeTransferInitResp> response) throws Exception {
        if (!response.isSuccess()) {
            String error = response.getCode();
            throw new ApiException(error, getErrorMessage(error));
        }
        return response.getBiz();
    }

    /**
     * Upload fills only the first tenth of the bar. For example, 50 becomes 5.0, shown as 5, and
     * 100 becomes 10, which matches the updateProgress(10) sent once the transfer starts.
     */
    private void updateUploadProgress(double progress) {
        double realProgress = progress * 0.1f;
        view.updateProgress((int) realProgress);
    }

    private void onTransferStarted(final FilmDbData project, BaseLan baseLan, boolean tranditional,
                                   NonRealTimeTransferInitResp resp) throws Throwable {
        // The media code comes from the response emitted by the start step, not from the locally
        // generated one.
        String mediaCode = resp.getMediaCode();
        startSubtitleQuery(project, mediaCode, baseLan, tranditional, false);
        view.updateProgress(10);
    }

    public static BaseResponse<Object> unwrapDummyReponse(BaseResponse<Object> response) throws Exception {
        return response;
    }

    public static NonRealTimeTransferInitResp keepInitRespAfterUpload(NonRealTimeTransferInitResp resp, BaseResponse response)
            throws Throwable {
        return resp;
    }

    private ObservableSource<NonRealTimeTransferInitResp> requestTransferStart(List<OrderAvailableCardResp.CardBean> list, int mTranslateType, FilmDbData project, BaseLan baseLan, String mediaCode, boolean tranditional, NonRealTimeTransferInitResp resp) throws Throwable {
        NonRealTimeTransferStartReq req = new NonRealTimeTransferStartReq();
        req.setCardList(list);
        String mediaCode1 = resp.getMediaCode();
        req.setMediaCode(mediaCode1);
        req.setTranslateLanguageType(mTranslateType);
        req.setName(project.getFileKey());
        return httpSource.nonRealTimeTransferStart(req)
                .map(new TransferStartMapper(project, baseLan, mediaCode, mTranslateType, tranditional, resp));
    }

    /**
     * Every failure in the transfer chain is reported as a failed transfer. An ApiException keeps
     * its own code and message, so the "-1" audio error and mapped server errors reach the view
     * unchanged; other errors get an empty code and the generic text.
     */
    private void onTransferError(int mTranslateType, boolean tranditional, Throwable e) {
        if (mTranslateType > 0) {
            reportTransferResult("2", false, tranditional);
        } else {
            reportTransferResult("1", false, tranditional);
        }
        String errorMsg;
        String error;
        if (e instanceof ApiException) {
            errorMsg = e.getMessage();
            error = ((ApiException) e).getErrorCode();
        } else {
            errorMsg = BaseApp.getInstance().getResources().getString(R.string.subtitle_load_fail);
            error = "";
        }
        view.showError(error, errorMsg);
    }

    /**
     * On success it stores the task settings on the project before saving it: the recognition
     * language in text, the translate type in sampleRate and the traditional flag in hidden.
     * retranslateSubtitle and onRetranslateStarted later read sampleRate and hidden back for that
     * purpose. The init response is returned unchanged.
     */
    public static NonRealTimeTransferInitResp checkTransferStartResult(final FilmDbData project,
                                                                       BaseLan baseLan, String mediaCode, int mTranslateType, boolean tranditional,
                                                                       NonRealTimeTransferInitResp resp,
                                                                       BaseResponse<Object> response) throws Throwable {
        if (!response.isSuccess()) {
            String code = response.getCode();
            throw new ApiException(code, getErrorMessage(code));
        }
        LogUtil.i(TAG, "nonRealTimeTransferStart-success");
        SubtitleTaskUtil.markTransferring(project, baseLan, mediaCode, false);
        project.setText(baseLan.getRecognizeLan());
        project.setSampleRate(mTranslateType);
        project.setHidden(tranditional);
        project.setLocal(true);
        FilmDbUtil.save(project);
        return resp;
    }

    private void onRetranslateStarted(FilmDbData project, BaseLan lan, String mediaCode)
            throws Throwable {
        // The emitted media code is not used; polling uses the code stored in the project's url
        // and the traditional flag stored in hidden. Passing true keeps finishTransfer from
        // running on status -1 or code "400000".
        startSubtitleQuery(project, project.getUrl(), lan, project.isHidden(), true);
        view.updateProgress(10);
    }

    @Override
    public void retranslateSubtitle(final FilmDbData project, final List<SubtitleEntity> list, final BaseLan lan) {
        Observable.fromCallable(() -> {
            RetranslateSubtitleReq req = new RetranslateSubtitleReq();
            List<RetranslateSubtitleReq.SubtitleSrt> subtitleSrtList = new ArrayList<>();
            // A null or empty list still sends a request, with an empty subtitle list.
            if (!CollectionUtils.isEmpty(list)) {
                int count = 0;
                for (SubtitleEntity entity : list) {
                    RetranslateSubtitleReq.SubtitleSrt subtitleSrt = new RetranslateSubtitleReq.SubtitleSrt();
                    subtitleSrt.setStatTime(entity.getStartTime());
                    subtitleSrt.setEndTime(entity.getEndTime());
                    subtitleSrt.setContent(entity.getContent());
                    subtitleSrt.setSid(entity.getSid());
                    // idCount is the 0-based position of each line in the given list, so the order
                    // of the list matters.
                    subtitleSrt.setIdCount(count++);
                    subtitleSrtList.add(subtitleSrt);
                }
            }
            req.setSrtList(subtitleSrtList);
            req.setMediaCode(project.getUrl());
            // The target language is set only for a TranslateLan; otherwise the field is left
            // unset.
            if (lan instanceof TranslateLan) {
                req.setTranslateLanguageType(((TranslateLan) lan).getIndex());
            }
            // A stored translate type above 0, as saved by checkTransferStartResult, selects type
            // 2; anything else selects type 1.
            req.setTranslateType(project.getSampleRate() > 0 ? 2 : 1);
            return req;
        }).subscribeOn(Schedulers.c())
                .flatMap(httpSource::subtitleRetranslate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (String mediaCode) -> onRetranslateStarted(project, lan, mediaCode),
                        (ErrorConsumer) this::onRetranslateError);
    }

    /**
     * Unlike onTransferError, no statistics event is sent for a failed retranslate.
     */
    private void onRetranslateError(Throwable e) {
        String errorMsg;
        String error;
        if (e instanceof ApiException) {
            errorMsg = e.getMessage();
            error = ((ApiException) e).getErrorCode();
        } else {
            errorMsg = BaseApp.getInstance().getResources().getString(R.string.subtitle_load_fail);
            error = "";
        }
        view.showError(error, errorMsg);
    }

    /**
     * A null project is ignored. Otherwise the task state is reset for the language, the project
     * is marked local, and it is saved.
     */
    public static void finishTransfer(FilmDbData project, BaseLan lan) {
        if (project == null) return;
        SubtitleTaskUtil.resetTransfer(project, lan);
        project.setLocal(true);
        FilmDbUtil.save(project);
    }

}
