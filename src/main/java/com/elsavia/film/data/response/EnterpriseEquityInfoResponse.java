/*
 * Holds six String values for an enterprise equity record. It shares isAllow, master,
 * timeAllotType and userDuration with EnterpriseEquityCardInfoResponse, lacks useRange, and adds
 * org and paymentMode. @Keep keeps the class and its members out of shrinking and renaming.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class EnterpriseEquityInfoResponse {
    /**
     * paymentMode is a String here, whereas the request classes hold paymentMode as an int, so any
     * mapping between the two happens outside these classes.
     */
    private String isAllow, master, org, paymentMode, timeAllotType, userDuration;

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
