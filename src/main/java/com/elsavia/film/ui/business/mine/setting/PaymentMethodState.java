/*
 * Mutable holder passed from the presenters to the views, carrying the payment type and whether
 * the payment section should show. Fields that are never set keep Java's defaults: type 0 and
 * enabled false.
 */
package com.elsavia.film.ui.business.mine.setting;

import com.elsavia.film.data.entity.PaymentMethodType;

public class PaymentMethodState {
    @PaymentMethodType
    public int paymentMethodType;
    public boolean enabled;

    public @PaymentMethodType int getPaymentMethodType() {
        return paymentMethodType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaymentMethodType(@PaymentMethodType int paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }
}
