package com.elsavia.film.ui.business.order.type;

import mvp.BasePresenter;

public interface OrderRecordTypeListPresenter extends BasePresenter<OrderRecordTypeListView> {
    /**
     * 加载订单列表
     *
     * @param orderStatus 指定的订单状态
     * @param pageNum     下发订单列表的页号
     */
    void loadRecords(int orderStatus, int pageNum);

    /**
     * 删除订单项
     *
     * @param orderId  订单id
     * @param position 列表中的位置
     */
    void deleteRecord(String orderId, int position);

    /**
     * Finds the ongoing task for the media id and asks the view to open it.
     */
    void loadTaskInfo(String mediaId);

    /**
     * Submits for the media id; on success the view reloads page one.
     */
    void queryMediaTask(String mediaId);
}
