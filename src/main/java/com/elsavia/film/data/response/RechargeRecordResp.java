/*
 * Carries a recharge record listing: a list of RecordData entries plus a total count. Each entry
 * holds an order name and number, a price, a quantity, a creation time as text, a source string
 * and a numeric process id. The class adds no logic beyond accessors.
 */
package com.elsavia.film.data.response;

import java.util.List;

public class RechargeRecordResp {

    public static class RecordData {
        private String createFrom;

        //订单创建时间
        private String createTime;

        //订单名称
        private String orderName;

        private String orderNo;

        //价格
        private String price;

        /**
         * processId is a long, the same type as processId in the virtual product create and
         * payment responses.
         */
        private long processId;

        //数量
        private int quantity;

        public String getCreateFrom() {
            return createFrom;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public long getProcessId() {
            return processId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setCreateFrom(String createFrom) {
            this.createFrom = createFrom;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProcessId(long processId) {
            this.processId = processId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * data is null until set, while total defaults to 0. total is a separate value and is not
     * derived from data.size().
     */
    private List<RecordData> data;

    private int total;

    public List<RecordData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<RecordData> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
