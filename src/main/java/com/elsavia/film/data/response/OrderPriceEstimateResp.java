/*
 * Holds a price estimate as three Strings: original price, final price and unit price. It has the
 * same three price fields as EnterpriceEstimatePriceResponse but no enoughDeduct flag. @Keep stops
 * shrinking from stripping or renaming them.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class OrderPriceEstimateResp {

    private String orderOriginalPrice, orderPrice, unitPrice;

    public String getOrderOriginalPrice() {
        return orderOriginalPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setOrderOriginalPrice(String orderOriginalPrice) {
        this.orderOriginalPrice = orderOriginalPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
