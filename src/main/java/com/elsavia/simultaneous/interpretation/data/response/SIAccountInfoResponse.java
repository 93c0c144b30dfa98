/*
 * Holds the account details returned for the current user as six text fields with plain getters
 * and setters. Every field is a String and starts as null.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SIAccountInfoResponse {
    /**
     * No field has a default value, so each getter returns null until its setter runs.
     */
    private String hotWordId;
    private String transReplaceWordIdCnEn;
    private String transReplaceWordIdEnCn;
    private String accountType;
    /**
     * Held as text like the rest. This class does not check what values it may take.
     */
    private String oneToMore;
    private String identityType;

    public String getAccountType() {
        return accountType;
    }

    public String getHotWordId() {
        return hotWordId;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getOneToMore() {
        return oneToMore;
    }

    public String getTransReplaceWordIdCnEn() {
        return transReplaceWordIdCnEn;
    }

    public String getTransReplaceWordIdEnCn() {
        return transReplaceWordIdEnCn;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setHotWordId(String hotWordId) {
        this.hotWordId = hotWordId;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setOneToMore(String oneToMore) {
        this.oneToMore = oneToMore;
    }

    public void setTransReplaceWordIdCnEn(String transReplaceWordIdCnEn) {
        this.transReplaceWordIdCnEn = transReplaceWordIdCnEn;
    }

    public void setTransReplaceWordIdEnCn(String transReplaceWordIdEnCn) {
        this.transReplaceWordIdEnCn = transReplaceWordIdEnCn;
    }
}
