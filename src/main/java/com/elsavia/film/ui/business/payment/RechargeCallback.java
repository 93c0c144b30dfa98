/*
 * Receives the recharge detail once a purchase reaches dispatch status 2.
 */
package com.elsavia.film.ui.business.payment;

import com.elsavia.film.data.response.RechargeDetailResp;

public interface RechargeCallback {
    void onRecharge(RechargeDetailResp detailResp);
}
