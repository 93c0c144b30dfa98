/*
 * Serializable set of string fields describing an order request, covering business id, origin,
 * types, session and user, each with a plain getter and setter.
 */
package app.order;

import java.io.Serializable;

public class OrderParams implements Serializable {

    /**
     * Every field starts null and no setter validates its input, so callers must check values
     * before relying on them.
     */
    private String bizId;
    private String orderFrom;
    private String orderTypes;
    private String sessionId;
    private String userId;

    public String getBizId() {
        return bizId;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
