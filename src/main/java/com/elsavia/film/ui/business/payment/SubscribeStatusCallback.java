package com.elsavia.film.ui.business.payment;

import com.elsavia.film.data.response.SubscriptionMonthlyStatusResp;

/**
 * Called when the subscription status query returns 3.
 */
public interface SubscribeStatusCallback {
    void onStatus(SubscriptionMonthlyStatusResp statusResp);
}
