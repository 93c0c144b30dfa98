/*
 * Holds a user's numeric id, phone number and ccode; the phone is what UnifiedAccountManager.login
 * saves, when it is not empty, so the login page can fill it in after a log-out.
 */
package com.elsavia.ztapp.unified.entity.login;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

/**
 * The user part of an account answer.
 */
public class UserInfo extends BaseEntity {
    private long userId;
    private String phone;
    private String ccode;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }
}
