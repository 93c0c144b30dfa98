/*
 * Drives the task detail screen. Each action builds an RxJava chain on the repository or on
 * TaskFileDownloader, switches to the Android main thread, reports to the view and passes its
 * subscription to addDisposable. loadDetail turns the detail response into an SITaskDetailResult
 * through SITaskParagraphConverter and shows it. Depending on the task's audio and accurate
 * status, it then starts at most one of two pollers. Both pollers query every two seconds and
 * share that one SITaskDetailResult and its TaskInfo, which they update in place. Each poller
 * keeps its Disposable in a field, so a restart or certain statuses can stop it early.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import app.error.ErrorLogConsumer;
import app.error.TaggedErrorHandler;
import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;
import app.interpretation2.InterpretationRepository;
import app.util.Logger;
import collection.CollectionUtils;
import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.QueryAccurateStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIShareResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranscriptResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailTranslateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.data.source.download.TaskFileDownloader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import interpret.AudioStatusUtil;
import interpret.TaskInfoUpdater;
import v4.RetryFunction;

import java.util.List;
import java.util.concurrent.TimeUnit;

class SITaskDetailPresenterImpl extends BasePresenterImpl<SITaskDetailView> implements SITaskDetailPresenter {

    public static final String TAG = "SITaskDetailPresenterImpl";

    /**
     * Singleton from InterpretationRepository.getInstance(); every network request in this class
     * goes through it.
     */
    public final InterpretationRepository repository = InterpretationRepository.getInstance();

    /**
     * Current audio-status poll. It is null until startAudioPolling first runs, which is why
     * disposeAudioPolling checks for null, and each restart replaces it.
     */
    public Disposable audioStatusDisposable;
    /**
     * Current accurate-status poll, with the same null-until-started and replace-on-restart rules
     * as audioStatusDisposable.
     */
    public Disposable accurateDisposable;

    public SITaskDetailPresenterImpl() {
    }

    @Override
    public void loadDetail(SITaskListResponse.TaskInfo taskInfo) {
        view.showLoading();
        // buildDetailResult runs in map before observeOn, so the paragraph conversion happens on
        // the emitting thread and only the view calls run on the main thread. doFinally hides the
        // loading indicator after success, error or disposal alike.
        addDisposable(repository.fetchTaskDetail(taskInfo.getMediaId())
                .retryWhen(new RetryFunction(3))
                .map(response -> buildDetailResult(taskInfo, response))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onDetailFinally())
                .subscribe(result -> onDetailReceived(result), (TaggedErrorHandler) (throwable, message) ->
                        onDetailError(throwable, message)));
    }

    private void onDetailFinally() throws Throwable {
        view.hideLoading();
    }

    private void onDetailReceived(SITaskDetailResult result) throws Throwable {
        view.showDetail(result);
        // Audio processing takes precedence: accurate polling starts only when audio is not
        // processing, so one detail load starts at most one poller.
        if (AudioStatusUtil.isAudioProcessing(result.getTaskInfo().getAudioStatus())) {
            startAudioPolling(result);
        } else if (AudioStatusUtil.isAccurateProcessing(result.getTaskInfo().getAccurateStatus())) {
            startAccuratePolling(result);
        }
    }

    private void onDetailError(Throwable throwable, String message) {
        // Shows the message that TaggedErrorHandler supplies with the error.
        view.showMessage(message);
    }

    /**
     * Updates taskInfo from the response first, then converts the three sentence sources. When
     * accurateData is missing, toAccurateParagraphs gets null and returns an empty list, so the
     * precision list is empty rather than null. Switch data is set only when accurateData exists,
     * so getSwitchData stays null otherwise.
     */
    public static SITaskDetailResult buildDetailResult(SITaskListResponse.TaskInfo taskInfo, SITaskDetailResponse response) throws Throwable {
        TaskInfoUpdater.applyTaskDetail(taskInfo, response);
        List<SITaskSubtitleParagraph<SITaskDetailTranscriptResponse.TranscriptLattices>> transcriptParagraphs =
                SITaskParagraphConverter.toTranscriptParagraphs(response.getTranscriptResult());
        List<SITaskSubtitleParagraph<SITaskDetailTranslateResponse.TranslateLattices>> translateParagraphs =
                SITaskParagraphConverter.toTranslateParagraphs(response.getTranslateResult());
        List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> accurateParagraphs =
                SITaskParagraphConverter.toAccurateParagraphs(response.getAccurateData() != null ? response.getAccurateData().getAccurateContent() : null);
        SITaskDetailResult result = new SITaskDetailResult(taskInfo, transcriptParagraphs, translateParagraphs);
        result.setPrecisionList(accurateParagraphs);
        if (response.getAccurateData() != null) {
            result.setSwitchData(response.getAccurateData().getSwitchData());
        }
        return result;
    }

    @Override
    public void fetchShareLink(SITaskListResponse.TaskInfo taskInfo) {
        view.showLoading();
        // Maps the response to its URL before the thread switch. On failure the view gets a fixed
        // text rather than the handler's message.
        addDisposable(repository.fetchShare(taskInfo.getMediaId())
                .map(SIShareResponse::getUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onShareFinally())
                .subscribe(link -> onShareLinkReceived(link), (TaggedErrorHandler) (throwable, message) ->
                        onShareLinkError(throwable, message)));
    }

    private void onShareLinkReceived(String url) throws Throwable {
        view.onShareLinkReady(url);
    }

    private void onShareFinally() throws Throwable {
        view.hideLoading();
    }

    private void onShareLinkError(Throwable throwable, String message) {
        view.showMessage("获取分享链接失败，请稍后再试");
    }

    @Override
    public void downloadWord(SITaskListResponse.TaskInfo item, TranscriptType type) {
        view.showLoading();
        // The file name emitted by the download goes to the view together with the original task
        // and transcript type, so the view can tell which document finished.
        addDisposable(TaskFileDownloader.downloadTaskDoc(item, type).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onWordDownloadFinally())
                .subscribe(
                        fileName -> onWordDownloaded(item, type, fileName),
                        (TaggedErrorHandler) (throwable, message) -> onWordDownloadError(throwable, message)));
    }

    private void onWordDownloaded(SITaskListResponse.TaskInfo item, TranscriptType type, String fileName) throws Throwable {
        view.onWordFileDownloaded(item, type, fileName);
    }

    private void onWordDownloadFinally() throws Throwable {
        view.hideLoading();
    }

    private void onWordDownloadError(Throwable e, String message) {
        view.showMessage("下载word文件失败");
    }

    @Override
    public void shareAudio(SITaskListResponse.TaskInfo task, AudioKind audioType) {
        view.showLoading();
        Logger.debug(TAG, "分享音频时,TtsAudioId:" + task.getTtsAudioId() + ",ttsAccurateAudioId:" + task.getTtsAccurateAudioId());
        // The third argument is passed as null. The emitted file name goes to the view along with
        // the task and audio kind.
        addDisposable(TaskFileDownloader.downloadTaskAudio(task, audioType, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onAudioDownloadFinally)
                .subscribe(fileName -> onAudioDownloaded(task, audioType, fileName), (TaggedErrorHandler) (throwable, message) -> onAudioDownloadError(throwable, message))
        );
    }

    private void onAudioDownloaded(SITaskListResponse.TaskInfo task, AudioKind audioType, String fileName) throws Throwable {
        view.onAudioFileDownloaded(task, audioType, fileName);
    }

    private void onAudioDownloadFinally() throws Throwable {
        view.hideLoading();
    }

    private void onAudioDownloadError(Throwable e, String message) {
        view.showMessage("下载音频文件失败");
    }

    @Override
    public void startAccurateProcess(SITaskDetailResult result, boolean accurateInSwitch) {
        String key = result.getTaskInfo().getMediaId();
        // No loading indicator here. On success the emitted value is ignored and accurate polling
        // starts on the same result object. On failure the view gets tip code 1.
        addDisposable(repository.createAccurateProcess(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onAccurateDetailReceived(result, data),
                        (TaggedErrorHandler) (throwable, message) -> onAccurateError(accurateInSwitch, throwable, message)));
    }

    private void onAccurateDetailReceived(SITaskDetailResult result, String key) throws Throwable {
        startAccuratePolling(result);
    }

    private void onAccurateError(boolean accurateInSwitch, Throwable throwable, String message) {
        view.showAccurateStatusTip(1);
    }

    @Override
    public void submitSwitchStatus(SITaskListResponse.TaskInfo taskInfo, int showSpeaker, int showTime) {
        String taskId = taskInfo.getMediaId();
        // Success only writes a debug log and errors go to ErrorLogConsumer, so the view hears
        // nothing either way.
        addDisposable(repository.changeAccurateSwitch(taskId, showSpeaker, showTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> onSwitchStatusSubmitted(e),
                        new ErrorLogConsumer()));
    }

    public static void onSwitchStatusSubmitted(String s) throws Throwable {
        Logger.debug(TAG, "提交开关状态接口完成");
    }

    public final void startAccuratePolling(SITaskDetailResult result) {
        // Disposing first keeps one accurate poller per presenter. Otherwise a second call would
        // leave the first interval running, and both would update the same result.
        disposeAccuratePolling();
        String mediaId = result.getTaskInfo().getMediaId();
        // interval(0, 2, SECONDS) fires at once and then every two seconds (ticks at 0 s, 2 s, 4
        // s). flatMap subscribes to each tick's query without waiting for the previous one, so a
        // slow query can overlap the next. buildAccurateResult runs before the thread switch and
        // handleAccurateResult runs after it.
        accurateDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap(tick -> queryAccurateStatus(mediaId, tick))
                .map(response -> buildAccurateResult(result, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleAccurateResult(result, data),
                        new ErrorLogConsumer());
        // Registered with addDisposable as well as kept in the field, so the field can still stop
        // this one poller early.
        addDisposable(accurateDisposable);
    }

    private ObservableSource<QueryAccurateStatusResponse> queryAccurateStatus(String mediaId, Long aLong) throws Throwable {
        // The tick value is unused; each tick issues a fresh status request wrapped in
        // RetryFunction(3).
        return repository.fetchAccurateStatus(mediaId)
                .retryWhen(new RetryFunction(3));
    }

    /**
     * Converts paragraphs only when the response has data and isAccurateStarted is false for the
     * task's status at that moment. Otherwise precisionList is null and handleAccurateResult keeps
     * the existing list.
     */
    public static AccurateResult buildAccurateResult(SITaskDetailResult result, QueryAccurateStatusResponse response) throws Throwable {
        SITaskDetailAccrateResponse.AccurateData data = response.getAccurateData();
        List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> precisionParagraphs = null;
        if (data != null && !AudioStatusUtil.isAccurateStarted(result.getTaskInfo().getAccurateStatus())) {
            precisionParagraphs = SITaskParagraphConverter.toAccurateParagraphs(data.getAccurateContent());
        }
        return new AccurateResult(data, precisionParagraphs);
    }

    private void handleAccurateResult(SITaskDetailResult result, AccurateResult data) throws Throwable {
        // prevStatus is read before applyAccurateData updates the task info, so the checks below
        // compare this poll's status with the one from before it.
        int prevStatus = result.getTaskInfo().getAccurateStatus();
        // A response without accurate data reuses prevStatus, so it cannot trigger the
        // not-started-to-started transition.
        int newStatus = data.getAccurateData() == null ? prevStatus : data.getAccurateData().getAccurateStatus();
        TaskInfoUpdater.applyAccurateData(result.getTaskInfo(), data.getAccurateData());
        // A null or empty list leaves the previous precision list in place.
        if(CollectionUtils.isNotEmpty(data.getPrecisionList())){
            result.setPrecisionList(data.getPrecisionList());
        }
        if (AudioStatusUtil.isAccurateStarted(newStatus)) {
            // onAccurateStarted fires only on the poll where the status first counts as started:
            // not-started then started triggers it, started then started does not.
            if (!AudioStatusUtil.isAccurateStarted(prevStatus)) {
                view.onAccurateStarted(result);
            }
            // Completed only notifies the view and keeps polling; the failed and pending branches
            // also dispose the poller.
            if (AudioStatusUtil.isAccurateCompleted(newStatus)) {
                view.onAccurateCompleted();
            } else if (AudioStatusUtil.isAccurateFailed(newStatus)) {
                view.showAccurateStatusTip(2);
                disposeAccuratePolling();
            } else if (AudioStatusUtil.isAccuratePending(newStatus)) {
                view.onAccuratePending(result);
                disposeAccuratePolling();
            }
        } else if (AudioStatusUtil.isAccurateCancelled(newStatus)) {
            view.showAccurateStatusTip(3);
            disposeAccuratePolling();
        } else if (AudioStatusUtil.isAccurateWaiting(newStatus)) {
            view.showAccurateStatusTip(1);
            disposeAccuratePolling();
        }
    }

    private ObservableSource<SITaskAudioStatusResponse> queryAudioStatus(String mediaId, Long aLong) throws Throwable {
        return repository.fetchAudioStatus(mediaId)
                .retryWhen(new RetryFunction(3));
    }

    public final void startAudioPolling(SITaskDetailResult result) {
        // Disposes any earlier audio poll first, so a second detail load still leaves a single
        // audio poller.
        disposeAudioPolling();
        String mediaId = result.getTaskInfo().getMediaId();
        // Same two-second schedule as the accurate poller, but each response goes straight to
        // handleAudioStatus without a conversion step.
        audioStatusDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap(tick -> queryAudioStatus(mediaId, tick))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> handleAudioStatus(result, status),
                        new ErrorLogConsumer());
        addDisposable(audioStatusDisposable);
    }

    private void handleAudioStatus(SITaskDetailResult result, SITaskAudioStatusResponse data) throws Throwable {
        // Ticks are ignored while audio is still processing. The first other status stops polling,
        // updates the shared TaskInfo and hands the same result object back to the view.
        if (!AudioStatusUtil.isAudioProcessing(data.getAudioStatus())) {
            disposeAudioPolling();
            TaskInfoUpdater.applyAudioStatus(result.getTaskInfo(), data);
            view.onAudioStatusChanged(result);
        }
    }

    public final void disposeAudioPolling() {
        // The null check covers a poll that never started; calling dispose on an already disposed
        // Disposable has no effect in RxJava.
        if (audioStatusDisposable != null) {
            audioStatusDisposable.dispose();
        }
    }

    public final void disposeAccuratePolling() {
        if (accurateDisposable != null) {
            accurateDisposable.dispose();
        }
    }

    /**
     * Carries one poll's raw accurate data and its converted paragraphs from the map step to
     * handleAccurateResult; either field may be null.
     */
    public static class AccurateResult {
        public final SITaskDetailAccrateResponse.AccurateData accurateData;
        public final List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> precisionList;

        public AccurateResult(SITaskDetailAccrateResponse.AccurateData accurateData, List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> precisionList) {
            this.accurateData = accurateData;
            this.precisionList = precisionList;
        }

        public SITaskDetailAccrateResponse.AccurateData getAccurateData() {
            return accurateData;
        }

        public List<SITaskSubtitleParagraph<SITaskDetailAccrateResponse.PrecisionTranscription>> getPrecisionList() {
            return precisionList;
        }
    }
}
