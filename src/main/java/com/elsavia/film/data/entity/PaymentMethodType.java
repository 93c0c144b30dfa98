/*
 * Groups integer payment-method codes; NONE is -1, outside the codes 0 and 1.
 */
package com.elsavia.film.data.entity;

/**
 * @description: 支付方式
 */
public @interface PaymentMethodType {

    int NONE = -1;
    int ENTERPRISE = 0;
    int PERSONAL = 1;

}
