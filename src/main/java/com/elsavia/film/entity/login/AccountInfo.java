/*
 * Serializable holder for a login reply: a user info object, session and WeChat ids, registration
 * and bind flags, a last login time and an error count. The getters and setters store and return
 * fields as given, with no checks.
 */
package com.elsavia.film.entity.login;

import java.io.Serializable;
import java.util.Date;

/**
 * 登录的回复实体类
 */
public class AccountInfo implements Serializable {

    /**
     * isReg : 是否注册
     * lastLoginTime : 最后一次登陆时间
     * sessionId : 当前用户sessionId
     * wxUserMark : 微信联合id
     * logErrTimes : 登陆错误次数
     * bindStatus : 绑定状态
     */

    private UserInfo userInfo;
    /**
     * Numeric fields are boxed Integer, so each stays null until set, and unboxing an unset one to
     * int throws NullPointerException.
     */
    private Integer isReg;
    private Date lastLoginTime;
    private String sessionId;
    private String wxUserMark;
    private Integer logErrTimes;

    private Integer bindStatus;


    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }


    /**
     * Serializing this object fails unless a non-null UserInfo is itself serializable.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getIsReg() {
        return isReg;
    }

    public void setIsReg(Integer isReg) {
        this.isReg = isReg;
    }

    /**
     * Returns the stored Date itself, so changing it changes this object's state.
     */
    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWxUserMark() {
        return wxUserMark;
    }

    public void setWxUserMark(String wxUserMark) {
        this.wxUserMark = wxUserMark;
    }

    public Integer getLogErrTimes() {
        return logErrTimes;
    }

    public void setLogErrTimes(Integer logErrTimes) {
        this.logErrTimes = logErrTimes;
    }


}
