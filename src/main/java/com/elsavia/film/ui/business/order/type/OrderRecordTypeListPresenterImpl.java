/*
 * Turns view requests into RxJava calls to the HTTP source and the interpretation repository.
 * Results are delivered on the main thread, and each subscription is registered with
 * addDisposable. Delete, media query and task lookup show a loading state and hide it in
 * doFinally, while page loads end with view.finishRefresh. Failures reach the view as messages,
 * except in task lookup, whose errors go only to ErrorLogConsumer.
 */
package com.elsavia.film.ui.business.order.type;

import android.text.TextUtils;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.R;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.request.OrderRecordListReq;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import collection.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.error.ErrorLogConsumer;
import app.error.TaggedErrorHandler;
import app.interpretation2.InterpretationRepository;

import java.util.ArrayList;
import java.util.List;

class OrderRecordTypeListPresenterImpl extends BasePresenterImpl<OrderRecordTypeListView> implements OrderRecordTypeListPresenter {

    public final AppHttpSource appHttpSource = AppHttpSource.getInstance();
    public final InterpretationRepository repository = InterpretationRepository.getInstance();

    public OrderRecordTypeListPresenterImpl() {
    }

    @Override
    public void queryMediaTask(String mediaId) {
        view.showLoading();
        // After a successful submitPayment the view reloads page 1 through onDeleteDone, then
        // shows any non-empty message.
        addDisposable(repository.submitPayment(mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onQueryFinally)
                .subscribe(this::onQuerySuccess, (TaggedErrorHandler) this::onQueryError));
    }

    @Override
    public void loadTaskInfo(String mediaId) {
        view.showLoading();
        // The id is wrapped in a one-item list on an io thread and passed to fetchOngoingList.
        // Only the first task in the reply is opened.
        addDisposable(Observable.fromCallable(() -> toList(mediaId))
                .subscribeOn(Schedulers.io())
                .flatMap(repository::fetchOngoingList)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onTaskFinally)
                .subscribe(this::onTaskLoaded, new ErrorLogConsumer())
        );
    }

    public static List<String> toList(String mediaId) throws Exception {
        List<String> mediaIdList = new ArrayList<>();
        mediaIdList.add(mediaId);
        return mediaIdList;
    }

    @Override
    public void loadRecords(int orderStatus, int pageNum) {
        OrderRecordListReq req = new OrderRecordListReq();
        // Page size 20 is repeated in showRecords; the two values must match, or hasMore is worked
        // out against the wrong page size.
        req.setPageSize(20);
        req.setPageNum(pageNum);
        OrderRecordListReq.Condition condition = new OrderRecordListReq.Condition();
        // map the list category to the order status codes it shows
        switch (orderStatus) {
            case 2:
                condition.setStatusList(new int[]{2});
                break;
            case 3:
                condition.setStatusList(new int[]{-3});
                break;
            case 4:
                condition.setStatusList(new int[]{-1, -2});
                break;
            case 1:
            default:
                condition.setStatusList(new int[]{-1, -2, -3, 2});
                break;
        }
        condition.setPeriodType(null);
        req.setCondition(condition);
        addDisposable(appHttpSource.queryOrderRecordList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLoading)
                .subscribe(resp -> showRecords(pageNum, resp), (TaggedErrorHandler) this::onRecordsError)
        );
    }

    private void onRecordsError(Throwable e, String msg) {
        view.showMessage(msg);
    }

    private void finishLoading() throws Throwable {
        view.finishRefresh();
    }

    /**
     * More pages exist while total exceeds the rows the requested pages can hold. With total 45,
     * page 2 gives 45 > 40, which is true. Page 3 gives 45 > 60, which is false, so load-more is
     * disabled.
     */
    private void showRecords(int pageNum, OrderRecordListResp resp) throws Throwable {
        int total = resp.getTotal();
        int pageSize = 20;
        boolean hasMore = total > pageSize * pageNum;
        view.showRecords(resp.getList(), hasMore);
    }

    @Override
    public void deleteRecord(String orderId, int position) {
        view.showLoading();
        addDisposable(appHttpSource.deleteOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onDeleteFinally)
                .subscribe(msg -> onDeleteSuccess(position, msg), (TaggedErrorHandler) this::onDeleteError)
        );
    }

    /**
     * The server message is dropped and a fixed failure text is shown instead.
     */
    private void onDeleteError(Throwable e, String msg) {
        view.showMessage("删除失败");
    }

    /**
     * Success removes the row at the position taken when delete was tapped; the list is not
     * reloaded.
     */
    private void onDeleteSuccess(int position, String msg) throws Throwable {
        view.showMessage("删除成功");
        view.removeItem(position);
    }

    private void onDeleteFinally() throws Throwable {
        view.hideLoading();
    }

    private void onQueryError(Throwable throwable, String message) {
        view.showMessage(message);
    }

    private void onQuerySuccess(String message) throws Throwable {
        view.onDeleteDone();
        if (!TextUtils.isEmpty(message)) {
            view.showMessage(message);
        }
    }

    private void onQueryFinally() throws Throwable {
        view.hideLoading();
    }

    private void onTaskLoaded(List<SITaskListResponse.TaskInfo> taskInfos) throws Throwable {
        // When there is no usable first entry, media_not_found is shown instead of opening a task.
        if (CollectionUtils.isNotEmpty(taskInfos)) {
            SITaskListResponse.TaskInfo taskInfo = taskInfos.get(0);
            if (taskInfo != null) {
                view.openTask(taskInfo);
                return;
            }
        }
        view.showMessageRes(R.string.media_not_found);
    }

    private void onTaskFinally() throws Throwable {
        view.hideLoading();
    }
}
