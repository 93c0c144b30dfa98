/*
 * Pairs an integer subscription status with an available card of type
 * OrderAvailableCardResp.CardBean. availableCard is null until set, and subscribeStatus defaults
 * to 0.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class SubscriptionMonthlyStatusResp {

    private OrderAvailableCardResp.CardBean availableCard;

    private int subscribeStatus;

    public OrderAvailableCardResp.CardBean getAvailableCard() {
        return availableCard;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setAvailableCard(OrderAvailableCardResp.CardBean availableCard) {
        this.availableCard = availableCard;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
