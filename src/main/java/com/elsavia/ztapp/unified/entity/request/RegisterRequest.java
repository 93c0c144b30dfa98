/*
 * Gathers the inputs of a registration request: userAccount, password and rePassword, ccode,
 * smsCaptcha, secKey, invitationCode, activityType, adKeyword and regFrom. Setters store each
 * value unchanged and getters return it. Any check, such as whether password equals rePassword,
 * must happen in the code that fills or reads this object.
 */
package com.elsavia.ztapp.unified.entity.request;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

public class RegisterRequest extends BaseEntity {


    private String activityType;
    private String adKeyword;
    private String ccode;
    /**
     * invitationCode and activityType stay null unless a caller sets them, and they are then read
     * back as null.
     */
    private String invitationCode;
    /**
     * password and rePassword are separate fields and nothing here compares them, so "abc1"
     * against "abc2" is kept as given.
     */
    private String password;
    private String rePassword;
    private String regFrom;
    private String secKey;
    private String smsCaptcha;
    private String userAccount;

    public String getActivityType() {
        return activityType;
    }

    public String getAdKeyword() {
        return adKeyword;
    }

    public String getCcode() {
        return ccode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getPassword() {
        return password;
    }

    public String getRePassword() {
        return rePassword;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public String getUserAccount() {
        return userAccount;
    }



    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAdKeyword(String adKeyword) {
        this.adKeyword = adKeyword;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

}
