/*
 * Collects the fields of one login request: userAccount with password, ccode, captchaString and
 * smsCaptcha, token, secKey, adKeyword, regFrom and needLoginTimeLimit. Each setter stores its
 * value unchanged and each getter returns it, and nothing here checks or combines fields.
 */
package com.elsavia.ztapp.unified.entity.request;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

/**
 * Adds only private fields with matching getters and setters to BaseEntity.
 */
public class NormalLoginRequest extends BaseEntity {
    private String adKeyword;
    private String captchaString;
    private String ccode;
    /**
     * An Integer rather than a boolean, so it is null when unset and can hold any integer; code
     * that unboxes it must allow for null.
     */
    private Integer needLoginTimeLimit;
    private String password;
    private String regFrom;
    private String secKey;
    private String smsCaptcha;
    private String token;
    /**
     * No format check runs here, so an empty or null userAccount is stored and returned as given.
     */
    private String userAccount;

    public String getAdKeyword() {
        return adKeyword;
    }

    public String getCaptchaString() {
        return captchaString;
    }

    public String getCcode() {
        return ccode;
    }

    public Integer getNeedLoginTimeLimit() {
        return needLoginTimeLimit;
    }

    public String getPassword() {
        return password;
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

    public String getToken() {
        return token;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setAdKeyword(String adKeyword) {
        this.adKeyword = adKeyword;
    }

    public void setCaptchaString(String captchaString) {
        this.captchaString = captchaString;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setNeedLoginTimeLimit(Integer needLoginTimeLimit) {
        this.needLoginTimeLimit = needLoginTimeLimit;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
