/*
 * Callbacks the presenter uses to drive the order detail screen: show loaded detail, open a task,
 * close after deletion, react to payment.
 */
package com.elsavia.film.ui.business.order.detail;

import com.elsavia.film.data.response.OrderDetailResp;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

import mvp.BaseView;

/**
 * 订单记录详情 View
 */
public interface OrderRecordDetailView extends BaseView {

    void showOrderDetail(OrderDetailResp detail);

    void openTask(SITaskListResponse.TaskInfo task);

    void finishWithResult();

    void onOrderChanged();
}
