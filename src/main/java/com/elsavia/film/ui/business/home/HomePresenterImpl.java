/*
 * Drives the home screen. Each public action starts an RxJava chain that does disk or network work
 * off the main thread, switches back to the main thread and reports to the attached HomeView,
 * often pairing showLoading with hideLoading in doFinally, and each chain is registered through
 * addDisposable. Server task status is kept current by a polling chain held in subscription:
 * startPolling picks tasks to watch from the caller's list, asks the repository for their ongoing
 * state, and copies that state into the same task objects through copyTaskState. Polling stops
 * when none remain running or when the owner pauses. The static helpers hold the blocking or pure
 * steps the chains refer to.
 */
package com.elsavia.film.ui.business.home;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.simultaneous.interpretation.data.request.QuerySITaskListRequest;
import com.elsavia.simultaneous.interpretation.data.response.SIShareResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.data.source.download.TaskFileDownloader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import interpret.AudioStatusUtil;

import exception.ApiException;

import app.interpretation.TranscriptType;
import app.interpretation.AudioKind;

import app.interpretation2.InterpretationRepository;

import storage.FileCounter;

import app.media2.MediaFileUtils;

import app.error.TaggedErrorHandler;
import com.elsavia.film.data.http.download.AppDownloadSource;
import app.error.ErrorLogConsumer;

import collection.CollectionUtils;

class HomePresenterImpl extends BasePresenterImpl<HomeView> implements HomePresenter {

    /**
     * True while the task or its audio is still running. A null task
     * counts as not running.
     */
    public static boolean isRunning(SITaskListResponse.TaskInfo task) {
        return task != null && (AudioStatusUtil.isTaskRunning(task) || AudioStatusUtil.isAudioRunning(task.getAudioStatus()));
    }

    /**
     * True when an accurate version has been ordered but has not finished. filterPollTasks can
     * select such a task even when isRunning is false. A null task counts as not in progress.
     */
    public static boolean isInProgress(SITaskListResponse.TaskInfo task) {
        return task != null && AudioStatusUtil.isAccurateOrdered(task) && !AudioStatusUtil.isAccurateFinished(task);
    }

    /**
     * Builds a new list of tasks to poll, in input order. A running task is always kept. A task
     * that is not running is kept only when tick is 0, firstPoll is true and isInProgress holds;
     * such a task is picked with tick 0 on a first poll and dropped with tick 1. Null entries are
     * never kept, since both checks treat null as false.
     */
    public static List<SITaskListResponse.TaskInfo> filterPollTasks(List<SITaskListResponse.TaskInfo> localTasks,
                                                                    boolean firstPoll,
                                                                    Long tick) throws Throwable {
        List<SITaskListResponse.TaskInfo> pollTasks = new ArrayList<>();
        for (SITaskListResponse.TaskInfo task : localTasks) {
            if (!isRunning(task) && (tick != 0L || !firstPoll || !isInProgress(task))) {
                continue;
            }
            pollTasks.add(task);
        }
        return pollTasks;
    }

    /**
     * The wait grows with tick: tick / 3 whole seconds, capped at 4 seconds. With integer
     * division, ticks 0 to 2 give 0 ms, 3 to 5 give 1000 ms, 6 to 8 give 2000 ms, and 12 or more
     * give 4000 ms. The max with 0 only matters for a negative tick.
     */
    public static ObservableSource<Long> pollDelay(Long tick) throws Throwable {
        long firstBackoffMs = Math.max(0L, tick / 3L * 1000L);
        long delayMs = Math.min(4000L, firstBackoffMs);
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * One media id per task in list order; duplicate and null ids are kept as they are.
     */
    public static List<String> collectMediaIds(List<SITaskListResponse.TaskInfo> tasks) throws Exception {
        List<String> mediaIds = new ArrayList<>();
        for (SITaskListResponse.TaskInfo task : tasks) {
            mediaIds.add(task.getMediaId());
        }
        return mediaIds;
    }

    /**
     * Result for a round with nothing to poll: the local list unchanged, syncedTasks null and
     * changed false. onSyncResult then leaves the syncing state alone and hands the null list to
     * CollectionUtils.isEmpty to decide whether to stop.
     */
    public static SyncResult emptySyncResult(List<SITaskListResponse.TaskInfo> localTasks) throws Exception {
        return new SyncResult(localTasks, null, false);
    }

    /**
     * Matches each polled task against the server's ongoing list by media id and takes the first
     * match; TextUtils.equals makes two null ids match. A task with no match is removed from
     * localTasks and counts as a change. A matched task gets the server state copied in. It stays
     * in syncedTasks only while isRunning holds on the server copy. Stopping counts as a change,
     * and so does a running accurate status. Example: polling A and B where only A comes back,
     * still running, removes B, keeps A synced and sets changed true.
     */
    public static SyncResult diffTasks(List<SITaskListResponse.TaskInfo> pollTasks,
                                       List<SITaskListResponse.TaskInfo> localTasks,
                                       List<SITaskListResponse.TaskInfo> ongoingTasks) throws Throwable {
        List<SITaskListResponse.TaskInfo> syncedTasks = new ArrayList<>();
        boolean changed = false;
        for (SITaskListResponse.TaskInfo task : pollTasks) {
            if (task == null) {
                continue;
            }
            String mediaId = task.getMediaId();
            SITaskListResponse.TaskInfo ongoingTask = null;
            for (SITaskListResponse.TaskInfo candidate : ongoingTasks) {
                if (TextUtils.equals(mediaId, candidate.getMediaId())) {
                    ongoingTask = candidate;
                    break;
                }
            }
            if (ongoingTask == null) {
                // The same list object is returned in SyncResult, so this removal is visible to
                // whoever passed the list in.
                localTasks.remove(task);
                changed = true;
                continue;
            }
            copyTaskState(task, ongoingTask);
            if (isRunning(ongoingTask)) {
                syncedTasks.add(task);
            } else {
                changed = true;
            }
            if (AudioStatusUtil.isAccurateRunning(ongoingTask.getAccurateStatus())) {
                changed = true;
            }
        }
        return new SyncResult(localTasks, syncedTasks, changed);
    }

    /**
     * Overwrites the listed status, audio, duration, media and synthetic-audio fields of task in
     * place with the server copy. Any field not listed, such as the media id, keeps its local
     * value.
     */
    public static void copyTaskState(SITaskListResponse.TaskInfo task, SITaskListResponse.TaskInfo ongoingTask) {
        task.setHaveRead(ongoingTask.isHaveRead());
        task.setStatus(ongoingTask.getStatus());
        task.setAccurateStatus(ongoingTask.getAccurateStatus());
        task.setAudioStatus(ongoingTask.getAudioStatus());
        task.setAudioId(ongoingTask.getAudioId());
        task.setTtsAudioId(ongoingTask.getTtsAudioId());
        task.setTtsAccurateAudioId(ongoingTask.getTtsAccurateAudioId());
        task.setDuration(ongoingTask.getDuration());
        task.setTtsDuration(ongoingTask.getTtsDuration());
        task.setTtsAccurateDuration(ongoingTask.getTtsAccurateDuration());
        task.setMediaType(ongoingTask.getMediaType());
        task.setMediaName(ongoingTask.getMediaName());
        task.setOrderStatus(ongoingTask.getOrderStatus());
        task.setSyntheticAudioExist(ongoingTask.isSyntheticAudioExist());
        task.setSyntheticAudioExpireTime(ongoingTask.getSyntheticAudioExpireTime());
    }

    /**
     * Clears the flag in memory before the write, then returns what FileCounter.update gives back.
     * clearNewFlag runs this on the io scheduler.
     */
    public static Long markNotNew(FilmDbData filmDbData) throws Exception {
        filmDbData.setIsNewAdd(false);
        return FileCounter.update(filmDbData);
    }

    /**
     * Same mapping as collectMediaIds; it builds the id list that deleteTasks passes to
     * deleteRecords.
     */
    public static List<String> collectMediaIdList(List<SITaskListResponse.TaskInfo> taskList) throws Exception {
        List<String> result = new ArrayList<>();
        for (SITaskListResponse.TaskInfo task : taskList) {
            result.add(task.getMediaId());
        }
        return result;
    }

    /**
     * Wraps one task's media id in a mutable one-element list for fetchOngoingList.
     */
    public static List<String> singleMediaIds(SITaskListResponse.TaskInfo task) throws Exception {
        List<String> list = new ArrayList<>();
        list.add(task.getMediaId());
        return list;
    }

    /**
     * Shared singleton sources taken at construction. The repository serves task lists, ongoing
     * status, deletion, payment and share calls; httpSource serves banners.
     */
    public final InterpretationRepository repository = InterpretationRepository.getInstance();
    public final AppHttpSource httpSource = AppHttpSource.getInstance();
    /**
     * The current polling chain. Each startPolling call replaces it, disposePolling disposes it,
     * and it is also registered through addDisposable.
     */
    public Disposable subscription;
    /**
     * Set while a loadPage request is in flight so that overlapping page loads are dropped;
     * hideListProgress clears it.
     */
    public boolean requesting = false;
    /**
     * Millisecond timestamp that loadBanners compares against 24 hours. The start value of 0 means
     * the first call always loads.
     */
    public long lastRefreshTime = 0L;

    public HomePresenterImpl() {}

    @Override
    public void loadBanners() {
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours; a load runs only once at least that long has passed since
        // lastRefreshTime.
        if (now - lastRefreshTime < 86400000L) {
            return;
        }
        // Lets a failed request be retried one minute later
        lastRefreshTime = now - 86400000L + 60000L;
        // Until the request ends, lastRefreshTime sits 60 s short of a full day ago. A call 59 s
        // later sees 86,399,000 ms and returns; a call 60 s later sees 86,400,000 and requests
        // again. A failure leaves that value in place, and success replaces it in onBannersLoaded.
        addDisposable(httpSource.queryHomeBannerList()
                .map(HomePresenterImpl::toBannerList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        banners -> this.onBannersLoaded(now, banners),
                        new ErrorLogConsumer()
                ));
    }

    /**
     * Turns a null banner list into an empty one, so showBanners never receives null.
     */
    public static List<HomeBannerResponse.Banner> toBannerList(HomeBannerResponse response) throws Throwable {
        List<HomeBannerResponse.Banner> banners = response.getBanners();
        return banners == null ? new ArrayList<>() : banners;
    }

    /**
     * Stores the time the request started, not when it finished, so the next load is due 24 hours
     * after that start.
     */
    private void onBannersLoaded(long now, List<HomeBannerResponse.Banner> banners) throws Throwable {
        view.showBanners(banners);
        lastRefreshTime = now;
    }

    @Override
    public void clearNewFlag(FilmDbData filmDbData, int position) {
        if (filmDbData == null || !filmDbData.getIsNewAdd()) {
            return;
        }
        // The database write runs on io. The view is told only after the write succeeds, and it
        // gets the same film object and position back.
        addDisposable(Observable.fromCallable(() -> markNotNew(filmDbData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        id -> onNewFilmSaved(filmDbData, position, id),
                        new ErrorLogConsumer()
                ));
    }

    private void onNewFilmSaved(FilmDbData filmDbData, int position, Long id) throws Throwable {
        view.showNewFilmSaved(filmDbData, position);
    }

    @Override
    public void downloadAudio(SITaskListResponse.TaskInfo task, AudioKind kind) {
        view.showLoading();
        // The third downloader argument is passed as null. doFinally hides loading after success,
        // failure or disposal alike.
        addDisposable(TaskFileDownloader.downloadTaskAudio(task, kind, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideAudioProgress)
                .subscribe(
                        result -> onAudioDownloaded(task, kind, result),
                        (TaggedErrorHandler) (error, tag) -> onAudioDownloadFailed(error, tag)
                ));
    }

    private void hideAudioProgress() throws Throwable {
        view.hideLoading();
    }

    private void onAudioDownloaded(SITaskListResponse.TaskInfo task, AudioKind kind, String result) throws Throwable {
        view.showAudioDownloaded(task, kind, result);
    }

    /**
     * Shows a fixed message and ignores the error tag, unlike the delete handlers.
     */
    private void onAudioDownloadFailed(Throwable throwable, String tag) {
        view.showToast("下载音频文件失败");
    }

    @Override
    public void deleteTasks(List<SITaskListResponse.TaskInfo> taskList) {
        view.showLoading();
        // Ids are gathered and the records deleted on io. On success the view receives the
        // original task list, and the string returned by the server is discarded. A failure shows
        // the error tag.
        addDisposable(Observable.fromCallable(() -> collectMediaIdList(taskList))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(repository::deleteRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDeleteTasksProgress)
                .subscribe(
                        result -> onTasksDeleted(taskList, result),
                        (TaggedErrorHandler) (error, tag) -> onDeleteFailed(error, tag)
                ));
    }

    private void onDeleteFailed(Throwable throwable, String tag) {
        view.showToast(tag);
    }

    private void hideDeleteTasksProgress() throws Throwable {
        view.hideLoading();
    }

    private void onTasksDeleted(List<SITaskListResponse.TaskInfo> taskList, String result) throws Throwable {
        view.showTasksDeleted(taskList);
    }

    @Override
    public void loadLocalFilms() {
        // Reads every stored film on io without showing loading. doFinally calls finishRefresh
        // whether the query succeeds or fails.
        addDisposable(Observable.fromCallable(FileCounter::queryAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideFilmListProgress)
                .subscribe(
                        films -> onLocalFilmsLoaded(films),
                        new ErrorLogConsumer()
                ));
    }

    private void hideFilmListProgress() throws Throwable {
        view.finishRefresh();
    }

    private void onLocalFilmsLoaded(List<FilmDbData> films) throws Throwable {
        view.showLocalFilms(films);
    }

    @Override
    public void deleteFilms(List<FilmDbData> filmDbDataList) {
        view.showLoading();
        // The flagging, file removal and database save all run on io. The view gets the same list
        // back with each film marked deleted.
        addDisposable(Observable.fromCallable(() -> softDeleteFilms(filmDbDataList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDeleteFilmsProgress)
                .subscribe(
                        result -> onFilmsDeleted(result),
                        (TaggedErrorHandler) (error, tag) -> onDeleteFilmsFailed(error, tag)
                ));
    }

    private void onDeleteFilmsFailed(Throwable throwable, String tag) {
        view.showToast(tag);
    }

    private void hideDeleteFilmsProgress() throws Throwable {
        view.hideLoading();
    }

    /**
     * Marks each film deleted and removes its media files, then saves the whole list with a single
     * updateAll call. If a file deletion throws partway, updateAll is skipped for the whole list,
     * and the flags already set exist only in memory.
     */
    public static List<FilmDbData> softDeleteFilms(List<FilmDbData> filmDbDataList) throws Exception {
        for (FilmDbData filmDbData : filmDbDataList) {
            filmDbData.setIsDeleted(true);
            MediaFileUtils.deleteMediaFiles(filmDbData);
        }
        FileCounter.updateAll(filmDbDataList);
        return filmDbDataList;
    }

    private void onFilmsDeleted(List<FilmDbData> result) throws Throwable {
        view.showFilmsDeleted(result);
    }

    @Override
    public void startPolling(List<SITaskListResponse.TaskInfo> localTasks, boolean firstPoll) {
        // Any earlier polling chain is disposed first, so only one runs at a time.
        disposePolling();
        // The interval fires at once and then every second. concatMap runs each pollDelay wait and
        // each fetchTaskDiff one after another, so only one server query is active at a time. An
        // error shows its tag and ends the whole chain; otherwise the chain runs until
        // onSyncResult or onPause disposes it.
        addDisposable(subscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .concatMap(HomePresenterImpl::pollDelay)
                .map(tick -> filterPollTasks(localTasks, firstPoll, tick))
                .concatMap(pollTasks -> fetchTaskDiff(localTasks, pollTasks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSyncResult(result),
                        (TaggedErrorHandler) (error, tag) -> onPollFailed(error, tag)
                ));
    }

    /**
     * An empty selection skips the server and yields emptySyncResult. Otherwise the ids go to
     * fetchOngoingList on io, and the answer is diffed against the same localTasks list.
     */
    private ObservableSource<SyncResult> fetchTaskDiff(List<SITaskListResponse.TaskInfo> localTasks,
                                                       List<SITaskListResponse.TaskInfo> pollTasks) throws Throwable {
        if (CollectionUtils.isEmpty(pollTasks)) {
            return Observable.fromCallable(() -> emptySyncResult(localTasks));
        }
        return Observable.fromCallable(() -> collectMediaIds(pollTasks))
                .subscribeOn(Schedulers.io())
                .concatMap(repository::fetchOngoingList)
                .map(ongoingTasks -> diffTasks(pollTasks, localTasks, ongoingTasks));
    }

    /**
     * A change makes the view set syncing to false. When CollectionUtils.isEmpty reports no synced
     * tasks, polling stops. Both steps can happen for the same result.
     */
    private void onSyncResult(SyncResult diffResult) throws Throwable {
        if (diffResult.changed) {
            view.setSyncing(false);
        }
        if (CollectionUtils.isEmpty(diffResult.syncedTasks)) {
            disposePolling();
        }
    }

    private void onPollFailed(Throwable throwable, String tag) {
        view.showToast(tag);
    }

    /**
     * Runs on success, failure or disposal, so requesting is always cleared and the next loadPage
     * can proceed.
     */
    private void hideListProgress() throws Throwable {
        view.finishRefresh();
        requesting = false;
    }

    /**
     * More pages exist while the total exceeds the rows covered so far, which is page times page
     * size. With a total of 25 and a page size of 10, page 2 gives 25 > 20, so more remain; page 3
     * gives 25 > 30, so none remain.
     */
    private void onPageLoaded(boolean refresh, int page, QuerySITaskListRequest request, SITaskListResponse response) throws Throwable {
        view.showPage(refresh, response.getList(), response.getTotal() > page * request.getPageSize());
    }

    /**
     * A failed first page also shows an empty page with no more to load; a failed later page only
     * shows the tag.
     */
    private void onPageFailed(boolean refresh, Throwable throwable, String tag) {
        view.showToast(tag);
        if (refresh) {
            view.showPage(true, null, false);
        }
    }

    @Override
    public void loadPage(int page) {
        // A second call while a request is in flight returns without queueing, even when it asks
        // for a different page.
        if (requesting) {
            return;
        }
        requesting = true;

        // Page 1 is passed to the view as a refresh.
        boolean isFirstPage = page == 1;
        QuerySITaskListRequest request = new QuerySITaskListRequest(page);
        addDisposable(repository.fetchTaskList(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideListProgress)
                .subscribe(
                        result -> onPageLoaded(isFirstPage, page, request, result),
                        (TaggedErrorHandler) (error, tag) -> onPageFailed(isFirstPage, error, tag)
                ));
    }

    @Override
    public void refreshTask(SITaskListResponse.TaskInfo task) {
        view.showLoading();
        // Calls submitPayment for the task's media id. On success the view gets the same task
        // object, which this chain does not change, and a non-empty result string is shown as a
        // toast.
        addDisposable(repository.submitPayment(task.getMediaId())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideDetailProgress)
                .subscribe(
                        result -> onTaskRefreshed(task, result),
                        (TaggedErrorHandler) (error, tag) -> onRefreshFailed(error, tag)
                ));
    }

    private void hideDetailProgress() throws Throwable {
        view.hideLoading();
    }

    private void onTaskRefreshed(SITaskListResponse.TaskInfo task, String result) throws Throwable {
        view.onTaskUpdated(task);
        if (!TextUtils.isEmpty(result)) {
            view.showToast(result);
        }
    }

    private void onRefreshFailed(Throwable throwable, String tag) {
        view.showToast(tag);
    }

    @Override
    public void getShareLink(SITaskListResponse.TaskInfo task) {
        view.showLoading();
        // Only the URL of the share response is kept. In RxJava 3 a null URL makes map fail with a
        // NullPointerException, which ends in the same fixed failure toast.
        addDisposable(repository.fetchShare(task.getMediaId())
                .map(SIShareResponse::getUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideShareProgress)
                .subscribe(
                        result -> onShareLinkLoaded(result),
                        (TaggedErrorHandler) (error, tag) -> onShareLinkFailed(error, tag)
                ));
    }

    private void hideShareProgress() throws Throwable {
        view.hideLoading();
    }

    private void onShareLinkLoaded(String result) throws Throwable {
        view.showShareLink(result);
    }

    private void onShareLinkFailed(Throwable throwable, String tag) {
        view.showToast("获取分享链接失败，请稍后再试");
    }

    @Override
    public void downloadWord(SITaskListResponse.TaskInfo task, TranscriptType type) {
        view.showLoading();
        // Downloads the task transcript of the given type. A failure shows a fixed message rather
        // than the tag.
        addDisposable(TaskFileDownloader.downloadTaskDoc(task, type)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideWordProgress)
                .subscribe(
                        result -> onWordFileDownloaded(task, type, result),
                        (TaggedErrorHandler) (error, tag) -> onWordFileDownloadFailed(error, tag)
                ));
    }

    private void hideWordProgress() throws Throwable {
        view.hideLoading();
    }

    private void onWordFileDownloaded(SITaskListResponse.TaskInfo task, TranscriptType type, String result) throws Throwable {
        view.showWordFile(task, type, result);
    }

    private void onWordFileDownloadFailed(Throwable throwable, String tag) {
        view.showToast("下载word文件失败");
    }

    @Override
    public void downloadWordFile(FilmDbData filmDbData) {
        // A null film is ignored without showing loading. The second downloader argument is passed
        // as null.
        if (filmDbData == null) {
            return;
        }
        view.showLoading();
        addDisposable(AppDownloadSource.downloadSubtitleWordFile(filmDbData, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideSubtitleWordProgress)
                .subscribe(
                        result -> onWordFileReady(filmDbData, result),
                        (TaggedErrorHandler) (error, tag) -> onWordDownloadFailed(error, tag)
                ));
    }

    private void hideSubtitleWordProgress() throws Throwable {
        view.hideLoading();
    }

    private void onWordFileReady(FilmDbData filmDbData, String result) throws Throwable {
        view.showWordReady(filmDbData, result);
    }

    private void onWordDownloadFailed(Throwable throwable, String tag) {
        // The exception's own message is shown only for an ApiException whose isProcessed is true;
        // every other failure gets a fixed message.
        if (throwable instanceof ApiException && ((ApiException) throwable).isProcessed()) {
            view.showToast(throwable.getMessage());
        } else {
            view.showToast("下载word失败");
        }
    }

    @Override
    public void syncTaskInfo(List<SITaskListResponse.TaskInfo> localTasks, SITaskListResponse.TaskInfo taskInfo) {
        // Fetches the ongoing state for one task and merges it into localTasks before switching to
        // the main thread, then calls setSyncing(true). Unlike polling, this path only updates
        // list entries and never removes them.
        addDisposable(Observable.fromCallable(() -> singleMediaIds(taskInfo))
                .subscribeOn(Schedulers.io())
                .flatMap(repository::fetchOngoingList)
                .map(ongoingTasks -> mergeTaskStatus(localTasks, ongoingTasks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSyncDone(result),
                        new ErrorLogConsumer()
                ));
    }

    /**
     * For each non-null server task, copies its state into the first local task with the same
     * media id. Unmatched entries on either side are left alone. The empty string is only a
     * non-null value for the stream, because RxJava 3 rejects null; onSyncDone ignores it.
     */
    public static String mergeTaskStatus(List<SITaskListResponse.TaskInfo> localTasks,
                                         List<SITaskListResponse.TaskInfo> ongoingTasks) throws Throwable {
        for (SITaskListResponse.TaskInfo ongoingTask : ongoingTasks) {
            if (ongoingTask == null) {
                continue;
            }
            String mediaId = ongoingTask.getMediaId();
            for (SITaskListResponse.TaskInfo task : localTasks) {
                if (task != null && TextUtils.equals(task.getMediaId(), mediaId)) {
                    copyTaskState(task, ongoingTask);
                    break;
                }
            }
        }
        return "";
    }

    private void onSyncDone(String result) throws Throwable {
        view.setSyncing(true);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Polling stops whenever the owner pauses and is not restarted here; startPolling has to
        // be called again.
        HomePresenter.super.onPause(owner);
        disposePolling();
    }

    /**
     * Does nothing before the first startPolling. The field keeps the disposed chain, so a later
     * call disposes it again.
     */
    public final void disposePolling() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
