/*
 * Collects the inputs for paying one order: the order and process ids, a price, a pay channel
 * number and the client IP. The price is a String, so it travels exactly as the caller formatted
 * it rather than as a number.
 */
package com.elsavia.film.data.request;

public class VirtualProductPaymentReq {

    private String clientIp;
    /**
     * Both ids are primitive longs, so an id that was never set reads 0 rather than null.
     */
    private long orderId, processId;
    private String orderPrice;
    private int payChannel;

    public String getClientIp() {
        return clientIp;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public long getProcessId() {
        return processId;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }
}
