/*
 * Requests the order detail screen can make: pay for media, find its task, delete the order, load
 * detail.
 */
package com.elsavia.film.ui.business.order.detail;

import mvp.BasePresenter;

/**
 * 订单记录详情 Presenter
 */
public interface OrderRecordDetailPresenter extends BasePresenter<OrderRecordDetailView> {

    void requestMedia(String mediaId);

    void requestTaskList(String mediaId);

    void deleteOrder(String orderId);

    void queryOrderDetail(String orderId);
}
