/*
 * Holds the LoginType settings for normal and quick login; both are null until set.
 */
package com.elsavia.ztapp.unified.common.config;

public class ZTLoginType {

    private LoginType normalLogin;

    private LoginType quickLogin;

    public LoginType getNormalLogin() {
        return normalLogin;
    }

    public LoginType getQuickLogin() {
        return quickLogin;
    }

    public void setNormalLogin(LoginType normalLogin) {
        this.normalLogin = normalLogin;
    }

    public void setQuickLogin(LoginType quickLogin) {
        this.quickLogin = quickLogin;
    }
}
