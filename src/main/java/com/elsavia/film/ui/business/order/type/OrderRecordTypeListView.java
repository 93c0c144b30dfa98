/*
 * Callbacks the presenter uses to drive the list screen: show or append records, remove a row,
 * open a task, stop the refresh indicators and signal onDeleteDone.
 */
package com.elsavia.film.ui.business.order.type;

import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import java.util.List;

import mvp.BaseView;

public interface OrderRecordTypeListView extends BaseView {
    void showRecords(List<OrderRecordListResp.OrderRecord> list, boolean hasMore);

    void removeItem(int adapterPosition);

    void openTask(SITaskListResponse.TaskInfo taskInfo);

    void finishRefresh();

    void onDeleteDone();
}
