/*
 * Holds a price estimate: original price, final price and unit price as Strings, plus an
 * enoughDeduct flag. @Keep stops code shrinking from removing or renaming the class, so its field
 * names stay as written in release builds.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class EnterpriceEstimatePriceResponse {
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean enoughDeduct;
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

    public boolean isEnoughDeduct() {
        return enoughDeduct;
    }

    public void setEnoughDeduct(boolean enoughDeduct) {
        this.enoughDeduct = enoughDeduct;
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
