/*
 * Shows one category of order records in a paged list that grows only by load-more, with
 * pull-to-refresh turned off. The category arrives as a fragment argument and goes to the adapter,
 * for its empty tip, and to the presenter on every page request. Row taps come back from the
 * adapter as action codes and open a detail screen, a delete confirmation, an editor or task
 * screen, or a media request. Page 1 is reloaded on lazy load, on retry, on onDeleteDone and on a
 * detail result asking for it.
 */
package com.elsavia.film.ui.business.order.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.film.databinding.FragmentOderRecordTypeListBinding;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.order.detail.OrderRecordDetailActivity;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

import storage.FileCounter;
import app.media2.MediaFileUtils;
import app.contract.TaskDetailContract;
import app.contract.TaskResult;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import base.BaseMvpFragment;
import app.dialog3.ConfirmDialog;

public class OrderRecordTypeListFragment extends BaseMvpFragment<OrderRecordTypeListView, OrderRecordTypeListPresenter> implements OrderRecordTypeListView {

    /**
     * Category codes. The presenter maps 2 to status 2, 3 to -3 and 4 to -1 and -2, and any other
     * value to all four statuses.
     */
    public static final int TYPE_DOING = 2;
    public static final int TYPE_WAITING = 3;
    public static final int TYPE_FAILED = 4;
    public static final int ACTION_DETAIL = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_EDIT = 3;
    public static final int ACTION_MEDIA = 4;
    /**
     * 1-based number of the last page shown. Page 1 replaces the list; higher pages append.
     */
    public int pageNum = 1;
    /**
     * Page of the request in flight; becomes pageNum only when its records arrive.
     */
    private int requestedPage = 1;

    public int orderStatus;
    public OrderRecordTypeListAdapter adapter;
    public FragmentOderRecordTypeListBinding binding;
    /**
     * Registration happens in a field initializer, during construction, which the Activity Result
     * API requires. The result callback does nothing.
     */
    public final ActivityResultLauncher<SITaskListResponse.TaskInfo> taskLauncher = registerForActivityResult(new TaskDetailContract(), OrderRecordTypeListFragment::onTaskResult);

    public static OrderRecordTypeListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("orderStatusExtras", status);
        OrderRecordTypeListFragment fragment = new OrderRecordTypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public OrderRecordTypeListFragment() {
    }

    @Override
    public OrderRecordTypeListPresenter createPresenter() {
        return new OrderRecordTypeListPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOderRecordTypeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no key the category is 1, and with no arguments at all it stays 0. Both values
            // fall to the all-statuses branches in the adapter and the presenter.
            orderStatus = arguments.getInt("orderStatusExtras", 1);
        }
        adapter = new OrderRecordTypeListAdapter(context, orderStatus);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // New pages come only from load-more, and page 1 only from reloadFirstPage.
        binding.smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setListeners() {
        adapter.setOnItemClickListener(this::onItemAction);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void onLazyLoad() {
        if (isVisible) {
            reloadFirstPage();
        }
    }

    @Override
    public void onRetry() {
        reloadFirstPage();
    }

    @Override
    public void finishRefresh() {
        // The presenter calls this from doFinally after every page request, success or failure, so
        // both indicators stop either way.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showRecords(List<OrderRecordListResp.OrderRecord> list, boolean hasMore) {
        // Relies on requestedPage being set before the request: reloadFirstPage resets it to 1,
        // and onLoadMore sets it to the next page.
        pageNum = requestedPage;
        if (pageNum == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // When hasMore is false the load-more gesture stays disabled until a later response
        // enables it.
        binding.smartRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void removeItem(int adapterPosition) {
        // Removes the row at the position captured at tap time, with no reload. Later rows shift
        // up and pageNum does not change.
        adapter.removeAt(adapterPosition);
    }

    @Override
    public void onDeleteDone() {
        reloadFirstPage();
    }

    private void onItemAction(int action, OrderRecordListResp.OrderRecord data, int adapterPosition) {
        switch (action) {
            case ACTION_DETAIL:
                // Request code 100 and the row position go to the detail screen; onActivityResult
                // uses both when it returns.
                OrderRecordDetailActivity.start(this, data, adapterPosition, 100);
                break;
            case ACTION_DELETE:
                // Nothing is deleted unless the dialog's confirm button is pressed, because only
                // that listener starts the request.
                ConfirmDialog.createLightWithColor("确定删除此订单吗？", "删除后不可恢复", "删除", getResources().getColor(R.color.theme_bg)).setEnsureListener(dialog -> onDeleteConfirmed(data, adapterPosition, dialog)).showInParentFragment(this);
                break;
            case ACTION_EDIT:
                // Order type "2", compared case-insensitively, opens the local video editor. Any
                // other type asks the presenter for the task, which comes back through openTask.
                if ("2".equalsIgnoreCase(data.getOrderType())) {
                    openVideoEdit(data);
                } else {
                    loadTaskInfo(data);
                }
                break;
            case ACTION_MEDIA:
                if (presenter != null) {
                    presenter.queryMediaTask(data.getMediaId());
                }
                break;
            default:
                break;
        }
    }

    public final void openVideoEdit(OrderRecordListResp.OrderRecord data) {
        // The local film is looked up by the record's media MD5. With no match the
        // task_not_downloaded message is shown and the editor is not opened.
        FilmDbData film = FileCounter.findByMd5(data.getMediaMd5());
        if (film == null) {
            showMessageRes(R.string.task_not_downloaded);
        } else {
            VideoEditActivity.startFromFragment(this, film);
            if (!MediaFileUtils.isSrtExists(film)) {
                showMessageRes(R.string.pulled_subtitle_file);
            }
        }
    }

    public final void loadTaskInfo(OrderRecordListResp.OrderRecord data) {
        if (presenter != null) {
            presenter.loadTaskInfo(data.getMediaId());
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Set before the request so that showRecords appends instead of replacing.
            requestedPage = pageNum + 1;
            // If this request fails, pageNum stays the same, so the next load-more asks for the
            // same page again. From pageNum 2 it requests 3 until page 3 arrives.
            presenter.loadRecords(orderStatus, requestedPage);
        }
    }

    private void onDeleteConfirmed(OrderRecordListResp.OrderRecord data, int adapterPosition, ConfirmDialog dialog) {
        dialog.dismiss();
        if (presenter != null) {
            presenter.deleteRecord(data.getOrderId(), adapterPosition);
        }
    }

    public final void reloadFirstPage() {
        if (presenter != null) {
            pageNum = 1;
            requestedPage = pageNum;
            presenter.loadRecords(orderStatus, pageNum);
        }
    }

    @Override
    public void openTask(SITaskListResponse.TaskInfo taskInfo) {
        // Launched with the task picked by the presenter's loadTaskInfo; onTaskResult ignores the
        // result.
        taskLauncher.launch(taskInfo);
    }

    public static void onTaskResult(TaskResult ignored) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with an intent for request code 100 are handled. Extra value 1 removes
        // the row at the returned position and 2 reloads page 1. Any other value, including a
        // missing extra, does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            switch (data.getIntExtra("refreshRecordTypeExtras", -1)) {
                case 1:
                    int removeIndex = data.getIntExtra("adapterPositionExtras", -1);
                    removeItem(removeIndex);
                    break;
                case 2:
                    reloadFirstPage();
                    break;
                default:
                    break;
            }
        }
    }
}
