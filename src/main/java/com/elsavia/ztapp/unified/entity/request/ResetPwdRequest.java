/*
 * Holds the values of a password reset request: userAccount, ccode, smsCaptcha, secKey, password
 * and rePassword, each stored and returned unchanged.
 */
package com.elsavia.ztapp.unified.entity.request;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

public class ResetPwdRequest extends BaseEntity {



    private String ccode;
    private String password;
    /**
     * Kept apart from password with no comparison here, so matching the two is left to the caller.
     */
    private String rePassword;
    private String secKey;
    private String smsCaptcha;
    /**
     * Any field left unset reads back as null from its getter.
     */
    private String userAccount;

    public String getCcode() {
        return ccode;
    }

    public String getPassword() {
        return password;
    }

    public String getRePassword() {
        return rePassword;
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

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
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
