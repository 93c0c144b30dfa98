/*
 * Presenter behind the video edit screen: it downloads a subtitle Word file, checks one promotion
 * flag, polls subtitle recognition until it finishes or gives up, loads an existing SRT result for
 * the editor and refreshes transfer info. Each request is tracked with addDisposable, and its
 * result reaches viewProxy on the main thread. Polling state lives in pollDisposable and
 * retryCount, which startRecognize resets and cancelPolling closes. A new recognition therefore
 * has to start through startRecognize, not pollSubtitleResult.
 */
package com.elsavia.film.ui.business.films.edit;

import android.text.TextUtils;

import com.elsavia.film.R;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.MediaCodeData;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.http.download.AppDownloadSource;
import com.elsavia.film.data.response.PromotionResp;
import com.elsavia.film.data.response.TransferInfoResp;
import com.elsavia.film.entity.response.SubtitleResultResponse;

import collection.CollectionUtils;

import storage.FileCounter;
import storage.MediaSaveHelper;

import app.error.ErrorLogConsumer;
import app.error.TaggedErrorHandler;

import exception.ApiException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.subtitle2.SubtitleTransferHelper;

import app.log.ToastUtils2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;

/**
 * 视频编辑页面presenter。
 */
class VideoEditPresenterImpl extends BasePresenterImpl<VideoEditView> implements VideoEditPresenter {

    /**
     * The timer that waits before the next poll; it is replaced on each retry, so only the latest
     * one can be disposed through this field.
     */
    public Disposable pollDisposable;
    public final AppHttpSource httpSource;
    /**
     * Polls scheduled in the current recognition run; 50 is the cap, and cancelPolling sets it to
     * 50 so that a late in-flight result cannot schedule another poll.
     */
    public int retryCount = 0;

    public VideoEditPresenterImpl() {
        this.httpSource = AppHttpSource.getInstance();
    }

    @Override
    public void downloadSubtitleWord(FilmDbData filmDbData) {
        if (filmDbData == null) {
            return;
        }
        // Loading stays up until doFinally hides it after either outcome.
        viewProxy.showLoading();
        addDisposable(AppDownloadSource.downloadSubtitleWordFile(filmDbData, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onDownloadFinally)
                .subscribe(this::onDownloadSuccess, (TaggedErrorHandler) this::onDownloadFailed));
    }

    private void onDownloadFinally() throws Throwable {
        viewProxy.hideLoading();
    }

    private void onDownloadSuccess(String filePath) throws Throwable {
        viewProxy.onDownloadSuccessView(filePath);
    }

    private void onDownloadFailed(Throwable throwable, String tag) {
        // Messages from an ApiException flagged as processed are shown as they are; every other
        // failure gets the generic download error.
        if (throwable instanceof ApiException && ((ApiException) throwable).isProcessed()) {
            viewProxy.showMessage(throwable.getMessage());
        }else {
            viewProxy.showMessage("下载word失败");
        }
    }

    @Override
    public void queryPromotion() {
        // Failures are only logged; the view is not told about them.
        addDisposable(httpSource.queryPromotionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promotionRespList -> onPromotionResult(promotionRespList), new ErrorLogConsumer()));
    }

    private void onPromotionResult(List<PromotionResp> promotionRespList) throws Throwable {
        // Only the first non-null entry named NonRttLimitFree reaches the view; if none matches,
        // onNonRttFreeValid is not called.
        for (PromotionResp resp : promotionRespList) {
            if (resp != null && TextUtils.equals("NonRttLimitFree", resp.getPromotionName())) {
                viewProxy.onNonRttFreeValid(resp.isValid());
                break;
            }
        }
    }

    @Override
    public void startRecognize(FilmDbData filmDbData) {
        if (filmDbData == null) {
            return;
        }
        // cancelPolling must run before the reset because it sets retryCount to 50; swapping these
        // two lines would leave the count at the cap and end polling at the first in-progress
        // result.
        cancelPolling();
        retryCount = 0;
        pollSubtitleResult(filmDbData);
    }

    /** 循环获取识别结果。 */
    public final void pollSubtitleResult(FilmDbData filmDbData) {
        // One fetch per call: the callback either ends the run or schedules another call behind a
        // 4 s timer, so the run is a chain of single requests.
        SubtitleTransferHelper.SubtitleCallback callback = new SubtitleTransferHelper.SubtitleCallback() {

            @Override
            public void onResult(Object result) {
                if (result instanceof SubtitleResultResponse) {
                    SubtitleResultResponse responseBean = (SubtitleResultResponse) result;
                    // Status codes are grouped by outcome: -1, 1, 2, 3 and 7 end with a failure, 4
                    // and 8 schedule another poll, and 5 shows the result; any other value leaves
                    // the view unchanged.
                    switch (responseBean.getResultStatus()) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                            viewProxy.showLoading(false, R.string.tip_transfer_failure);
                            viewProxy.showMessageRes(R.string.tip_transfer_failure);
                            break;
                        case 4:
                        case 8:
                            // With a cap of 50 and 4 s between polls, a run waits about 200 s plus
                            // request time before giving up; the processing indicator is shown
                            // only on the first retry.
                            if (retryCount < 50) {
                                if (retryCount == 0) {
                                    viewProxy.showLoading(true, R.string.tip_processing);
                                }
                                retryCount++;
                                // Each retry replaces pollDisposable. It is also tracked
                                // through addDisposable.
                                pollDisposable = Flowable.timer(4L, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnComplete(() -> pollAgain(filmDbData))
                                        .subscribe();
                                addDisposable(pollDisposable);
                            } else {
                                viewProxy.showMessageRes(R.string.tip_subtitle_invalid);
                                viewProxy.showLoading(false, R.string.tip_subtitle_invalid);
                            }
                            break;
                        case 5:
                            // The success toast needs non-empty content, but the loading state is
                            // closed and the content is passed on either way.
                            if (responseBean.getResultContent() != null
                                    && responseBean.getResultContent().size() != 0) {
                                ToastUtils2.showToastById(R.string.tip_transfer_success);
                            }
                            viewProxy.showLoading(false, R.string.tip_transfer_success);
                            viewProxy.showSubtitleContent(responseBean.getResultContent(), true);
                            break;
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                // Error text equal to 100004 is not shown; every other error string is passed to
                // the view.
                if (!"100004".equals(errorInfo)) {
                    viewProxy.showMessage(errorInfo);
                }
            }

            // Goes back through pollSubtitleResult without touching retryCount, so the count keeps
            // growing along the chain.
            private void pollAgain(FilmDbData filmDbData) throws Throwable {
                pollSubtitleResult(filmDbData);
            }
        };
        // The request is keyed by the film's media code, translate type and traditional flag.
        SubtitleTransferHelper.getInstance().fetchSubtitle(
                filmDbData.getMediaCode(), filmDbData.getTranslateType(), filmDbData.getTraditional(),
                callback);
    }

    @Override
    public void querySrtSubtitle(FilmDbData filmData) {
        if (filmData == null) {
            return;
        }
        String realName = filmData.getRealName();
        String recognizeLan = filmData.getRecognizeLan();
        int translateType = filmData.getTranslateType();
        // Uses only the first stored media code that matches the film's real name, recognize
        // language and translate type; no match, or a null first entry, ends the call without a
        // request.
        List<MediaCodeData> dbList = MediaSaveHelper.queryMediaCodes(realName, recognizeLan, translateType);
        if (!CollectionUtils.isEmpty(dbList)) {
            MediaCodeData data = dbList.get(0);
            if (data == null) {
                return;
            }
            String mediaCode = data.getMediaCode();
            addDisposable(httpSource.querySrtSubtitleResult(mediaCode, translateType, filmData.getTraditional(), false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onSrtResult(recognizeLan, translateType, mediaCode, response), new ErrorLogConsumer()));
        }
    }

    private void onSrtResult(String recognizeLan, int translateType, String mediaCode, BaseHttpResponse response) throws Throwable {
        // Opens the editor only when the request succeeded and the result status is 2; any other
        // status is ignored.
        if (response.isSuccess()) {
            SubtitleResultResponse result = (SubtitleResultResponse) response.getBiz();
            if (result != null && result.getResultStatus() == 2) {
                viewProxy.openSubtitleEditor(recognizeLan, translateType, result.getResultContent(),
                        mediaCode);
            }
        }
    }

    @Override
    public void cancelPolling() {
        // Setting the count to the cap makes any status 4 or 8 result that arrives after
        // cancelling take the give-up branch instead of scheduling another timer.
        retryCount = 50;
        Disposable pollDisposable = this.pollDisposable;
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    @Override
    public void queryTransferInfo(FilmDbData filmData) {
        if (filmData == null) {
            return;
        }
        viewProxy.showLoading();
        // The transfer language is written into filmData and saved inside map, before observeOn,
        // so the save runs on the thread the response arrives on and finishes before the view is
        // notified.
        addDisposable(httpSource.queryTransferInfo(filmData.getMediaCode(), filmData.getRealName())
                .map(response -> applyTransferInfo(filmData, response))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onTransferInfoFinally)
                .subscribe(response -> onTransferInfoResult(response), new ErrorLogConsumer()));
    }

    /**
     * Returns the response unchanged; it only updates and saves the film's recognize language when
     * the response succeeded and carries a body.
     */
    public static BaseHttpResponse applyTransferInfo(FilmDbData filmDbData, BaseHttpResponse response) throws Throwable {
        if (response.isSuccess() && response.getBiz() != null) {
            TransferInfoResp biz = (TransferInfoResp) response.getBiz();
            filmDbData.setRecognizeLan(biz.getTranscriptLanguage());
            FileCounter.save(filmDbData);
        }
        return response;
    }

    private void onTransferInfoFinally() throws Throwable {
        viewProxy.hideLoading();
    }

    private void onTransferInfoResult(BaseHttpResponse httpResponse) throws Throwable {
        // Same condition as applyTransferInfo, so the view is told only after the language has
        // been saved.
        if (httpResponse.isSuccess() && httpResponse.getBiz() != null) {
            viewProxy.onPromotionUpdated();
        }
    }
}
