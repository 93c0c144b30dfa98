package com.elsavia.film.data.response;

import androidx.annotation.Keep;

/**
 * State of one recharge process (queryRechargeDetail): dispatchStatus 2 means the product was
 * delivered; the card it gave and its validity come with it. The buyer fields are filled in by the
 * app before the result is handed to a web page.
 */
@Keep
public class RechargeDetailResp {
    private int dispatchStatus;
    private long startTime;
    private long endTime;
    private OrderAvailableCardResp.CardBean availableCard;
    private String phoneNumber;
    private String productName;
    private long productId;

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public OrderAvailableCardResp.CardBean getAvailableCard() {
        return availableCard;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
