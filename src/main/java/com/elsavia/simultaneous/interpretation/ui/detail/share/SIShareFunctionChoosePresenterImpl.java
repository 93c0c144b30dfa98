/*
 * Polls a task's audio status every two seconds, starting immediately, until the status is no
 * longer processing. At that point it stops polling and hands the final response to the view. Only
 * one poll runs at a time, because starting a new query first disposes the previous subscription
 * held in pollingDisposable. Requests run on the io scheduler and results are handled on the main
 * thread.
 */
package com.elsavia.simultaneous.interpretation.ui.detail.share;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import app.error.ErrorLogConsumer;
import app.interpretation2.InterpretationRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;

import interpret.AudioStatusUtil;

import v4.RetryFunction;

import contract.SharePresenter;
import contract.ShareView;

import java.util.concurrent.TimeUnit;

/**
 * 分享功能选择 Presenter（使用 SharePresenter / ShareView）
 */
public class SIShareFunctionChoosePresenterImpl extends BasePresenterImpl<ShareView>
        implements SharePresenter {

    public final InterpretationRepository repository =
            InterpretationRepository.getInstance();

    public Disposable pollingDisposable; // 单个轮询 Disposable

    // ------------------ 发起任务轮询 ------------------
    @Override
    public void queryAudioStatus(SITaskListResponse.TaskInfo taskInfo) {
        disposePolling(); // 防止重复轮询
        final String mediaId = taskInfo.getMediaId();
        // Each tick starts a new status request through flatMap. An error that reaches the
        // subscriber goes to ErrorLogConsumer and ends the stream, so later ticks no longer run.
        pollingDisposable = Observable
                .interval(0, 2000, TimeUnit.MILLISECONDS)
                .flatMap(times -> fetchTaskStatus(mediaId, times))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            handleAudioStatus(response);
                        },
                        new ErrorLogConsumer()
                );
        // Registered through addDisposable as well as kept in the field; disposePolling uses the
        // field to stop just this poll.
        addDisposable(pollingDisposable);
    }

    private ObservableSource<SITaskAudioStatusResponse> fetchTaskStatus(String taskID, Long times) throws Throwable {
        // Each request is wrapped in retryWhen with RetryFunction(3) before its result joins the
        // polling stream.
        return repository.fetchAudioStatus(taskID)
                .retryWhen(new RetryFunction(3));
    }

    // ------------------ 处理音频状态 ------------------
    private void handleAudioStatus(SITaskAudioStatusResponse response) throws Throwable {
        if (!AudioStatusUtil.isProcessing(response.getAudioStatus())) {
            disposePolling();
            view.onAudioStatusResult(response);
        }
    }

    // 释放轮询
    public final void disposePolling() {
        if (pollingDisposable != null) {
            pollingDisposable.dispose();
        }
    }
}
