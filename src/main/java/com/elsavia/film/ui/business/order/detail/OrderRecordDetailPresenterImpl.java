/*
 * Carries out the detail screen's four requests with RxJava and reports back through the view.
 * Payment, task lookup and delete show a loading view, and doFinally hides it on success or error.
 * The detail query shows none. Each chain observes on the main thread so callbacks can touch the
 * view, and each subscription goes to addDisposable. Errors reach TaggedErrorHandler callbacks
 * with a message that is shown to the user, except for delete, which shows a fixed string.
 */
package com.elsavia.film.ui.business.order.detail;

import android.text.TextUtils;

import app.error.ErrorLogConsumer;
import app.error.TaggedErrorHandler;
import app.interpretation2.InterpretationRepository;
import collection.CollectionUtils;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.R;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.OrderDetailResp;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class OrderRecordDetailPresenterImpl extends BasePresenterImpl<OrderRecordDetailView> implements OrderRecordDetailPresenter {

    public final AppHttpSource httpSource;
    public final InterpretationRepository taskRepository;

    public OrderRecordDetailPresenterImpl() {

        // Both sources are shared singletons, fetched once per presenter.
        httpSource = AppHttpSource.getInstance();
        taskRepository = InterpretationRepository.getInstance();
    }

    @Override
    public void requestMedia(String mediaId) {

        view.showLoading();
        addDisposable(taskRepository.submitPayment(mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onMediaFinished)
                .subscribe(this::onMediaSuccess, (TaggedErrorHandler) this::onMediaError));
    }

    @Override
    public void requestTaskList(String mediaId) {

        view.showLoading();
        // fromCallable on the io scheduler builds the one-element media ID list that
        // fetchOngoingList expects, so building it and subscribing to the fetch both start off the
        // main thread.
        addDisposable(Observable.fromCallable(() -> wrapInList(mediaId))
                .subscribeOn(Schedulers.io())
                .flatMap(taskRepository::fetchOngoingList)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onTaskListFinished)
                .subscribe(this::onTaskListLoaded, (TaggedErrorHandler) this::onTaskListError));
    }

    @Override
    public void deleteOrder(String orderId) {

        view.showLoading();
        addDisposable(httpSource.deleteOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onDeleteFinished)
                .subscribe(this::onDeleteSuccess, (TaggedErrorHandler) this::onDeleteError));
    }

    @Override
    public void queryOrderDetail(String orderId) {

        addDisposable(httpSource.queryOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderDetailLoaded, (TaggedErrorHandler) this::onOrderDetailError));
    }

    public static List<String> wrapInList(String item) throws Exception {

        List<String> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private void onTaskListFinished() throws Throwable {

        view.hideLoading();
    }

    private void onTaskListError(Throwable error, String message) {

        view.showMessage(message);
    }

    private void onTaskListLoaded(List<SITaskListResponse.TaskInfo> list) throws Throwable {

        // Only the first task is opened; an empty list or a null first entry shows the
        // task-missing message.
        if (CollectionUtils.isNotEmpty(list)) {
            SITaskListResponse.TaskInfo info = list.get(0);
            if (info != null) {
                view.openTask(info);
                return;
            }
        }
        view.showMessageRes(R.string.film_order_detail_task_missing);
    }

    private void onDeleteFinished() throws Throwable {

        view.hideLoading();
    }

    private void onDeleteSuccess(String message) throws Throwable {

        // The server's message is ignored; after the fixed message, finishWithResult closes the
        // screen with the delete result.
        view.showMessageRes(R.string.film_order_detail_deleted);
        view.finishWithResult();
    }

    private void onDeleteError(Throwable error, String message) {

        view.showMessageRes(R.string.film_order_detail_delete_failed);
    }

    private void onOrderDetailLoaded(OrderDetailResp detail) throws Throwable {

        view.showOrderDetail(detail);
    }

    private void onOrderDetailError(Throwable error, String message) {

        view.showMessage(message);
    }

    private void onMediaFinished() throws Throwable {

        view.hideLoading();
    }

    private void onMediaSuccess(String message) throws Throwable {

        // The order is marked changed and reloaded before any server message is shown; an empty
        // message shows nothing.
        view.onOrderChanged();
        if (!TextUtils.isEmpty(message)) {
            //success
            view.showMessage(message);
        }
    }

    private void onMediaError(Throwable error, String message) {

        view.showMessage(message);
    }
}
