/*
 * Presenter contract for the settings screen, which only loads the payment-method section.
 */
package com.elsavia.film.ui.business.mine.setting;

import mvp.BasePresenter;

public interface SettingPresenter extends BasePresenter<SettingView> {

    /**
     * 查询下单支付方式
     */
    void loadPaymentMethods();
}
