/*
 * Carries the product ID, quantity and price that purchaseVirtualProduct sends; the price stays a
 * string and is passed unchanged as the order price.
 */
package com.elsavia.film.ui.business.payment;

public class VirtualProductInfo {
    public String productId;
    public String price;
    public long quantity;

    public String getPrice() {
        return price;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getProductId() {
        return productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
