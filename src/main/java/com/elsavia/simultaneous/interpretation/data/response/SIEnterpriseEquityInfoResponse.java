/*
 * Holds the enterprise equity details as six String fields with plain getters and setters. Nothing
 * here parses or checks the values, so each one stays null until it is set.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SIEnterpriseEquityInfoResponse {
    /**
     * The isAllow flag is stored as a String rather than a boolean. Callers must interpret its
     * text themselves.
     */
    private String isAllow;
    private String master;
    private String userDuration;
    private String paymentMode;
    private String timeAllotType;
    private String org;

    public String getIsAllow() {
        return isAllow;
    }

    public String getMaster() {
        return master;
    }

    public String getOrg() {
        return org;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getTimeAllotType() {
        return timeAllotType;
    }

    public String getUserDuration() {
        return userDuration;
    }

    public void setIsAllow(String isAllow) {
        this.isAllow = isAllow;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setTimeAllotType(String timeAllotType) {
        this.timeAllotType = timeAllotType;
    }

    public void setUserDuration(String userDuration) {
        this.userDuration = userDuration;
    }
}
