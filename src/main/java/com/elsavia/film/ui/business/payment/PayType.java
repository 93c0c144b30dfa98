/*
 * Maps each payment method to a short name, which parseType matches, and to a numeric channel that
 * ProductPaymentProxy sends with a payment request.
 */
package com.elsavia.film.ui.business.payment;

public enum PayType {
    ALIPAY("zfb", 3),
    WECHAT_PAY("wx", 4),
    NONE_PAY("", -1);

    public final String payName;
    public final int payChannel;

    PayType(String payName, int payChannel) {
        this.payName = payName;
        this.payChannel = payChannel;
    }

    /**
     * Matching ignores case; null or any unknown name falls through to NONE_PAY, and an empty
     * string matches NONE_PAY directly.
     */
    public static PayType parseType(String payName) {
        PayType[] types = values();
        for (PayType type : types) {
            if (type.payName.equalsIgnoreCase(payName)) {
                return type;
            }
        }
        return NONE_PAY;
    }
}
