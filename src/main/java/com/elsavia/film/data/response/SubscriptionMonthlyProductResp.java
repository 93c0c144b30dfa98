/*
 * Result of a monthly subscription request: an id, a subscription order id, a callback address,
 * and a nested SubscriptionInfo holding a contract web URL and a request number. The nested object
 * is separate, so subscriptionInfo stays null when no such block is set.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class SubscriptionMonthlyProductResp {


    @Keep
    public static class SubscriptionInfo {
        /**
         * The field and accessor names keep the underscore form, so a mapper that binds by field
         * name matches keys written exactly as contract_web_url and request_no.
         */
        private String contract_web_url;

        private String request_no;

        public String getContract_web_url() {
            return contract_web_url;
        }

        public String getRequest_no() {
            return request_no;
        }

        public void setContract_web_url(String contract_web_url) {
            this.contract_web_url = contract_web_url;
        }

        public void setRequest_no(String request_no) {
            this.request_no = request_no;
        }
    }

    // 去支付的URL
    private String callbackUrl;

    private String id;

    private SubscriptionInfo subscriptionInfo;

    private String subscriptionOrderId;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getId() {
        return id;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public String getSubscriptionOrderId() {
        return subscriptionOrderId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    public void setSubscriptionOrderId(String subscriptionOrderId) {
        this.subscriptionOrderId = subscriptionOrderId;
    }
}
