/*
 * Holds the LoginType settings for captcha and password login; each stays null until its setter is
 * called.
 */
package com.elsavia.ztapp.unified.common.config;

public class NormalLoginType {
    private LoginType captchaLogin;
    private LoginType passwordLogin;

    public LoginType getCaptchaLogin() {
        return captchaLogin;
    }

    public LoginType getPasswordLogin() {
        return passwordLogin;
    }

    public void setCaptchaLogin(LoginType captchaLogin) {
        this.captchaLogin = captchaLogin;
    }

    public void setPasswordLogin(LoginType passwordLogin) {
        this.passwordLogin = passwordLogin;
    }
}
