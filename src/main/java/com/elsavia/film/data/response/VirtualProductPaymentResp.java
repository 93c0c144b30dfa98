/*
 * Result of paying for a virtual product: a payment credential string, an integer order status,
 * and numeric order and process ids.
 */
package com.elsavia.film.data.response;

public class VirtualProductPaymentResp {

    // 支付凭证
    private String credential;

    // 订单ID
    private long orderId;

    /**
     * orderStatus is a raw int with no allowed range defined here, and it is 0 when never set.
     */
    private int orderStatus;

    // 流水号
    private long processId;

    public String getCredential() {
        return credential;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getProcessId() {
        return processId;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }
}
