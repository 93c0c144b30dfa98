/*
 * Polls a task's audio status every two seconds, starting at once, and tells the view when
 * processing has ended. startPolling cancels any earlier poll and keys each request on the task's
 * media id. Fetches run on the io scheduler and results are handled on the main thread. Responses
 * that still report processing are dropped, and the first one that does not stops the poll and
 * goes to onAudioStatusLoaded. An error goes to ErrorLogConsumer and, as with any RxJava error,
 * ends the subscription.
 */
package com.elsavia.simultaneous.interpretation.ui.task.more;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import app.error.ErrorLogConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.interpretation2.InterpretationRepository;

import interpret.AudioStatusUtil;

import v4.RetryFunction;

class SITaskListClickMoreChoosePresenterImpl extends BasePresenterImpl<ClickMoreView> implements ClickMorePresenter {

    public final InterpretationRepository repository = InterpretationRepository.getInstance();
    public Disposable pollDisposable;

    public SITaskListClickMoreChoosePresenterImpl() {}

    /**
     * 启动轮询音频状态的定时任务
     *
     * @param taskInfo 任务信息
     */
    @Override
    public void startPolling(SITaskListResponse.TaskInfo taskInfo) {
        // Cancelling first means calling startPolling again replaces the running poll instead of
        // adding a second one.
        disposePolling();
        final String mediaId = taskInfo.getMediaId();
        pollDisposable = Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .flatMap(tick -> pollAudioStatus(mediaId, tick))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAudioStatus, new ErrorLogConsumer());
        addDisposable(pollDisposable);
    }

    private ObservableSource<SITaskAudioStatusResponse> pollAudioStatus(String mediaId, Long tick)
            throws Throwable {
        // The tick value is unused, so each tick makes a fresh request. Retries are configured by
        // RetryFunction with 3.
        return repository.fetchAudioStatus(mediaId)
                .retryWhen(new RetryFunction(3));
    }

    /**
     * 轮询音频状态成功回调，音频处理结束后停止轮询
     *
     * @param response 音频状态
     */
    private void handleAudioStatus(SITaskAudioStatusResponse response) throws Throwable {
        if (!AudioStatusUtil.isProcessing(response.getAudioStatus())) {
            // Disposing before notifying the view stops later ticks from delivering a second
            // result.
            disposePolling();
            view.onAudioStatusLoaded(response);
        }
    }

    public final void disposePolling() {
        // The field stays set after disposal; calling this again is harmless, because disposing an
        // already disposed Disposable does nothing.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }
}
