/*
 * Callbacks the order-creation presenter uses to push equity results, a recharged time card and
 * recommended products to the screen.
 */
package com.elsavia.film.ui.business.order.create;

import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.VirtualProductRecommendResp;

import mvp.BaseView;

public interface OrderCreateView extends BaseView {

    void showPaymentInfo(OrderPaymentInfo paymentInfo);

    void showAvailableCard(OrderAvailableCardResp.CardBean availableCard);

    void showRecommendList(VirtualProductRecommendResp resp);
}
