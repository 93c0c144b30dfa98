/*
 * Presenter contract for the order payment screen: one call reads the current mode and one changes
 * it.
 */
package com.elsavia.film.ui.business.mine.setting;

import mvp.BasePresenter;

public interface OrderPaymentMethodSettingPresenter extends BasePresenter<OrderPaymentMethodSettingView> {

    /**
     * 查询下单支付方式
     */
    void loadPaymentMethods();

    /**
     * 更新支付方式
     */
    void updatePaymentMethod(int paymentMethodType);
}
