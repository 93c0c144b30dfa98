/*
 * Contract for the order-creation presenter, which checks equity or time cards against a video's
 * length, loads the time-card options, and starts one-off or monthly payments.
 */
package com.elsavia.film.ui.business.order.create;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.response.VirtualProductRecommendResp;
import com.elsavia.film.ui.business.payment.PayType;

import mvp.BasePresenter;

public interface OrderCreatePresenter extends BasePresenter<OrderCreateView> {
    /**
     * 核对短视频时长情况
     *
     * @param videoDuration 单位：毫秒
     */
    void loadEquityInfo(long videoDuration);

    /**
     * 加载时长卡选项
     */
    void loadRecommendProducts();

    /**
     * Starts a one-off purchase of the chosen product with the activity that hosts the payment
     * flow.
     */
    void payProduct(BaseActivity<?, ?> activity, VirtualProductRecommendResp.ProductInfo selectedProduct, PayType payType);

    /**
     * Starts a monthly subscription for the chosen product.
     */
    void payCardProduct(BaseActivity<?, ?> activity, VirtualProductRecommendResp.ProductInfo item, PayType selectedPayType);
}
