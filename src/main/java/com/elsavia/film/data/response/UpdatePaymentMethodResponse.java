package com.elsavia.film.data.response;

import androidx.annotation.Keep;

/**
 * Answer of updatePaymentMethod: the payment mode now in force.
 */
@Keep
public class UpdatePaymentMethodResponse {
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }
}
