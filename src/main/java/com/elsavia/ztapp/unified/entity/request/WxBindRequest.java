/*
 * Carries the inputs of a bind request that pairs wxUserMark with userAccount, smsCaptcha, ccode,
 * adKeyword and regFrom. Every field is a String that is stored and returned unchanged.
 */
package com.elsavia.ztapp.unified.entity.request;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

public class WxBindRequest extends BaseEntity {


    private String adKeyword;
    private String ccode;
    private String regFrom;
    private String smsCaptcha;
    private String userAccount;
    /**
     * Has the same name and type as the wxUserMark field in AccountInfo, so a value read there can
     * be copied into this request directly.
     */
    private String wxUserMark;

    public String getAdKeyword() {
        return adKeyword;
    }

    public String getCcode() {
        return ccode;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getWxUserMark() {
        return wxUserMark;
    }

    public void setAdKeyword(String adKeyword) {
        this.adKeyword = adKeyword;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setWxUserMark(String wxUserMark) {
        this.wxUserMark = wxUserMark;
    }
}
