/*
 * Holds the result of the equity check for the order screen. paymentMethodType is fixed when the
 * object is built: buildEstimateResult creates type 0 and fills enoughDeduct, deductionAllowed and
 * deductionTime, while parseAvailableCards creates type 1 and fills only availableCard. Fields
 * that a path does not set keep their Java defaults (null or false).
 */
package com.elsavia.film.ui.business.order.create;

import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.response.OrderAvailableCardResp;

public class OrderPaymentInfo {
    @PaymentMethodType
    public final int paymentMethodType;
    public OrderAvailableCardResp availableCard;
    public boolean enoughDeduct;
    public boolean deductionAllowed;
    public String deductionTime;

    public OrderPaymentInfo(@PaymentMethodType int paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getDeductionTime() {
        return deductionTime;
    }

    @PaymentMethodType
    public int getPaymentMethodType() {
        return paymentMethodType;
    }

    public OrderAvailableCardResp getAvailableCard() {
        return availableCard;
    }

    public boolean isEnoughDeduct() {
        return enoughDeduct;
    }

    public boolean isDeductionAllowed() {
        return deductionAllowed;
    }

    public void setDeductionTime(String deductionTime) {
        this.deductionTime = deductionTime;
    }

    public void setEnoughDeduct(boolean enoughDeduct) {
        this.enoughDeduct = enoughDeduct;
    }

    public void setDeductionAllowed(boolean deductionAllowed) {
        this.deductionAllowed = deductionAllowed;
    }

    public void setAvailableCard(OrderAvailableCardResp availableCard) {
        this.availableCard = availableCard;
    }
}
