/*
 * Callbacks the order payment presenter uses: one for the loaded mode and one after a successful
 * change.
 */
package com.elsavia.film.ui.business.mine.setting;

import mvp.BaseView;

public interface OrderPaymentMethodSettingView extends BaseView {
    /**
     * 展示当前支付方式
     */
    void renderSelectedPaymentMethod(PaymentMethodState state);


    /**
     * 支付方式更新成功
     */
    void onPaymentMethodUpdated(PaymentMethodState state);
}
