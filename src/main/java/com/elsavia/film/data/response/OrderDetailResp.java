/*
 * Holds the details of one order: twelve String values, including ids, prices, language, pay mode
 * and pay time, along with a long duration and three int codes for type, status and pay type.
 * Setters store values as given, and getters return them unchanged. No field is derived from
 * another, so actualPrice is not recomputed from originalPrice and deduction here.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class OrderDetailResp {

    /**
     * Prices and pay time are Strings, so they arrive and leave as text; any arithmetic or date
     * parsing must convert them first.
     */
    private String orderId, name, mediaId, mediaMd5, deduction, actualPrice, language, payMode, originalPrice, unitPrice, payTime, orderType;
    /**
     * A primitive long, so a missing value reads 0.
     */
    private long duration;
    /**
     * Primitive ints, so an absent type, status or payType reads 0, which callers cannot tell
     * apart from a real 0 code.
     */
    private int type, status, payType;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getDeduction() {
        return deduction;
    }

    public long getDuration() {
        return duration;
    }

    public String getLanguage() {
        return language;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaMd5() {
        return mediaMd5;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * orderType is a String while type is an int; the two are separate fields, and nothing here
     * keeps them consistent.
     */
    public int getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaMd5(String mediaMd5) {
        this.mediaMd5 = mediaMd5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
