/*
 * Presenter for the video editor. It queries transfer information, polls for a subtitle result
 * until a final status arrives, downloads subtitle files, loads SRT subtitles for the matching
 * media and reads a promotion flag. Polling is driven by queryTranslation: while the status is
 * pending it schedules retry, which calls queryTranslation again, and the shared retryCount caps
 * the rounds at 50. The latest pending retry is kept in disposable so cancelPolling can stop it,
 * and restartQuery needs cancelPolling followed by a reset of retryCount to 0. The other chains
 * are registered with addDisposable and deliver their results to the attached VideoEditView.
 */
package com.elsavia.film.ui.business.video.edit;

import android.text.TextUtils;

import common.film.app.base.error.BusinessException;
import common.film.app.base.util.CollectionUtils;
import common.film.app.base.rx.RxErrorHandler;
import common.film.app.support.util.ToastUtil;
import common.film.app.data.model.MediaInfo;
import common.film.app.data.repository.FilmDbManager;
import common.film.app.data.repository.MediaRepository;
import common.film.app.ui.business.video.edit.TransferInfoMapper;
import common.film.app.ui.business.video.edit.VideoEditPresenter;
import common.film.app.ui.business.video.edit.VideoEditView;
import common.film.app.query.SubtitleQueryManager;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.http.download.DownloadManager;
import com.elsavia.film.data.response.BaseResponse;
import com.elsavia.film.data.response.PromotionResp;
import com.elsavia.film.data.response.TransferInfoResp;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.greenDao.table.FilmDbData;

import d.a.a.c.b_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视频编辑器Presenter实现类
 */
public class VideoEditPresenterImpl extends BasePresenterImpl<VideoEditView> implements VideoEditPresenter {
    // 已重试次数
    public int retryCount = 0;

    // 轮询任务
    public b_2 disposable;

    public final HttpSource httpSource = HttpSource.getInstance();

    @Override
    public void cancelPolling() {
        // Setting the count to the cap before disposing means a response that still arrives with
        // status 4 or 8 ends polling with the error state instead of scheduling another retry.
        retryCount = 50;
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void loadTransferInfo(FilmDbData item) {
        if (item == null) {
            return;
        }

        view.showLoading();
        // The response is mapped through TransferInfoMapper for this item. The view is refreshed
        // only when the response succeeded with a body, and loading is hidden either way.
        addDisposable(httpSource.queryTransferInfo(item.getUrl(), item.getName())
            .map(new TransferInfoMapper(item))
            .observeOn(d.a.a.a.b.b_2.b())
            .doFinally(this::hideLoadingAfterQuery)
            .subscribe(this::onTransferInfoLoaded, RxErrorHandler.ON_ERROR_DEFAULT));
    }

    // 保存transferInfo中的转写语言
    public static BaseResponse saveTranscriptLanguage(FilmDbData item, BaseResponse resp) throws Throwable {
        // Writes the transcript language into the item's text field and persists it only when the
        // response succeeded with a body. The response is returned unchanged, so this method can
        // sit inside a map step.
        if (resp.isSuccess() && resp.getBiz() != null) {
            item.setText(((TransferInfoResp) resp.getBiz()).getTranscriptLanguage());
            FilmDbManager.update(item);
        }
        return resp;
    }

    private void onTransferInfoLoaded(BaseResponse it) throws Throwable {
        if (it.isSuccess() && it.getBiz() != null) {
            view.refreshTransferInfo();
        }
    }

    private void hideLoadingAfterQuery() throws Throwable {
        view.hideLoading();
    }

    @Override
    public void restartQuery(FilmDbData item) {
        if (item == null) {
            return;
        }
        // 在重新查询前，取消上一次查询任务并重置重试次数
        cancelPolling();
        // The reset must come after cancelPolling, which sets the count to 50; the other order
        // would end the new query at its first pending status.
        retryCount = 0;
        queryTranslation(item);
    }

    /**
     * 查询翻译结果
     *
     * @param resultModel 结果实体
     */
    public final void queryTranslation(final FilmDbData resultModel) {
        // Only SubtitleResultResponse results are handled; any other result, or any status not
        // listed below, leaves the view unchanged.
        SubtitleQueryManager.getInstance().query(resultModel.getUrl(), resultModel.getSampleRate(), resultModel.isHidden(), new SubtitleQueryManager.QueryCallback() {
            @Override
            public void onResult(Object result) {
                if (result instanceof SubtitleResultResponse) {
                    SubtitleResultResponse response = (SubtitleResultResponse) result;
                    switch (response.getResultStatus()) {
                        case 4:
                        case 8:
                            // Status 4 and 8 are treated as pending. The first round shows the
                            // loading state, each round adds one to retryCount, and once the count
                            // reaches 50 the error is shown instead. Example: if the first query
                            // and 50 retries all return 4, retryCount is 50 and that last response
                            // shows the error.
                            if (retryCount >= 50) {
                                view.showErrorMessage(2131886540);
                                view.updateLoadingState(false, 2131886540);
                                return;
                            }

                            if (retryCount == 0) {
                                view.updateLoadingState(true, 2131886544);
                            }

                            retryCount++;
                            // Each round replaces the handle in disposable, so cancelPolling can
                            // only dispose the latest scheduled retry.
                            disposable = d.a.a.b.i_2.L(4L, TimeUnit.SECONDS)
                                .v(d.a.a.a.b.b_2.b())
                                .i(() -> retry(resultModel))
                                .D();
                            addDisposable(disposable);
                            break;
                        case 5:
                            // The toast appears only for non-empty content, but the loading state
                            // is cleared and the list is passed to the view even when it is empty
                            // or null.
                            if (response.getResultContent() != null && response.getResultContent().size() != 0) {
                                ToastUtil.showShort(2131886549);
                            }
                            view.updateLoadingState(false, 2131886549);
                            view.showResultList(response.getResultContent(), true);
                            break;
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                            view.updateLoadingState(false, 2131886546);
                            view.showErrorMessage(2131886546);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Error 100004 is dropped without any message; every other error text is shown.
                if ("100004".equals(errorMsg)) {
                    return;
                }
                view.showError(errorMsg);
            }
        });
    }

    private void retry(FilmDbData resultModel) throws Throwable {
        queryTranslation(resultModel);
    }

    @Override
    public void downloadSubtitleWords(FilmDbData data) {
        if (data == null) {
            return;
        }
        view.showLoading();
        // The BusinessException check decides the error text, and the resulting string from the
        // download is passed to openSubtitleFile.
        addDisposable(DownloadManager.downloadSubtitleWordFile(data, null).observeOn(d.a.a.a.b.b_2.b())
            .doFinally(this::hideLoadingAfterDownload)
            .subscribe(it -> onSubtitleFileDownloaded(it), (RxErrorHandler.ErrorConsumer) it -> onDownloadError(it)));
    }

    private void onDownloadError(Throwable it) {
        if (it instanceof BusinessException && ((BusinessException) it).isProcessed()) {
            view.showError(it.getMessage());
        } else {
            view.showError("下载word失败");
        }
    }

    private void hideLoadingAfterDownload() throws Throwable {
        view.hideLoading();
    }

    private void onSubtitleFileDownloaded(String it) throws Throwable {
        view.openSubtitleFile(it);
    }

    @Override
    public void loadSrtSubtitle(FilmDbData item) {
        if (item == null) {
            return;
        }
        String name = item.getName();
        String audioName = item.getAudioName();
        int sampleRate = item.getSampleRate();

        // Only the first matching media entry is used; with no match, or a null first entry, no
        // request is made.
        List<MediaInfo> mediaInfoList = MediaRepository.findMedia(name, audioName, sampleRate);
        if (CollectionUtils.isEmpty(mediaInfoList)) return;
        MediaInfo mediaInfo = mediaInfoList.get(0);
        if (mediaInfo == null) return;
        String mediaCode = mediaInfo.getMediaCode();
        addDisposable(httpSource.querySrtSubtitleResult(mediaCode, sampleRate, item.isHidden(), false)
            .observeOn(d.a.a.a.b.b_2.b())
            .subscribe((it) -> handleSrtResult(audioName, sampleRate, mediaCode, it), RxErrorHandler.ON_ERROR_DEFAULT));
    }

    @Override
    public void loadPromotions() {
        addDisposable(httpSource.queryPromotionList().observeOn(d.a.a.a.b.b_2.b())
            .subscribe(it -> checkNonRttPromotion(it), RxErrorHandler.ON_ERROR_DEFAULT));
    }

    private void handleSrtResult(String audioName, int sampleRate, String mediaCode, BaseResponse<SubtitleResultResponse> response) throws Throwable {
        if (response.isSuccess()) {
            SubtitleResultResponse res = response.getBiz();
            // Only status 2 counts as a ready SRT result here, while in queryTranslation status 2
            // is an error. Other statuses and failed responses are ignored.
            if (res != null && res.getResultStatus() == 2) {
                ((VideoEditView) view).showSrtResult(audioName, sampleRate, res.getResultContent(), mediaCode);
            }
        }
    }

    private void checkNonRttPromotion(List<PromotionResp> it) throws Throwable {
        // The first non-null entry named NonRttLimitFree decides the flag and ends the loop; if
        // none matches, setNonRttPromotion is never called.
        for (PromotionResp item : it) {
            if (item != null) {
                if (TextUtils.equals("NonRttLimitFree", item.getPromotionName())) {
                    view.setNonRttPromotion(item.isValid());
                    break;
                }
            }
        }
    }
}
