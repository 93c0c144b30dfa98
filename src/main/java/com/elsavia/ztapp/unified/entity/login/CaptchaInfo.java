/*
 * Holds the values of one captcha step: actionType, captchaString, smsCaptcha and token. It
 * implements Serializable, so it can travel through Java serialization.
 */
package com.elsavia.ztapp.unified.entity.login;

import java.io.Serializable;

public class CaptchaInfo implements Serializable {

    /**
     * All four fields start null and stay null until their setters run.
     */
    private String actionType;
    private String captchaString;
    private String smsCaptcha;
    private String token;

    public String getActionType() {
        return actionType;
    }

    public String getCaptchaString() {
        return captchaString;
    }

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public String getToken() {
        return token;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCaptchaString(String captchaString) {
        this.captchaString = captchaString;
    }

    /**
     * Writes the same smsCaptcha field that getSmsCaptcha reads, even though the parameter is
     * spelled differently.
     */
    public void setSmscaptcha(String smscaptcha) {
        this.smsCaptcha = smscaptcha;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
