package com.elsavia.film.data.entity;

/**
 * 更新支付方式
 */
public class UpdatePaymentMethodTypeEvent {
}
