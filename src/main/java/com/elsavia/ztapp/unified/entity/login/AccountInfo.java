/*
 * Carries account state as plain mutable fields: bindStatus and isReg, the last login time, the
 * login error count, session and sessionId, nested UserInfo and wxUserMark.
 */
package com.elsavia.ztapp.unified.entity.login;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

import java.util.Date;

public class AccountInfo extends BaseEntity{


    /**
     * These are Integer, not int, so each is null until set; unboxing one, as in bindStatus == 1
     * with a null value, throws NullPointerException.
     */
    private Integer bindStatus;
    private Integer isReg;
    /**
     * Date is mutable and the getter returns this very reference, so changing the returned Date
     * changes the value held here.
     */
    private Date lastLoginTime;
    private Integer logErrTimes;
    private String session;
    private String sessionId;
    /**
     * Held by reference and null until setUserInfo runs.
     */
    private UserInfo userInfo;
    private String wxUserMark;


    public Integer getBindStatus() {
        return bindStatus;
    }

    public Integer getIsReg() {
        return isReg;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public Integer getLogErrTimes() {
        return logErrTimes;
    }

    public String getSession() {
        return session;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getWxUserMark() {
        return wxUserMark;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setIsReg(Integer isReg) {
        this.isReg = isReg;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLogErrTimes(Integer logErrTimes) {
        this.logErrTimes = logErrTimes;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWxUserMark(String wxUserMark) {
        this.wxUserMark = wxUserMark;
    }
}
