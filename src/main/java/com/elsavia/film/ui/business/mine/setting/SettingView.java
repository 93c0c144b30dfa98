/*
 * View contract for the settings screen: a single callback receives the payment-method state.
 */
package com.elsavia.film.ui.business.mine.setting;

import mvp.BaseView;

public interface SettingView extends BaseView {
    /**
     * 展示下单支付方式
     */
    void renderPaymentMethods(PaymentMethodState state);
}
