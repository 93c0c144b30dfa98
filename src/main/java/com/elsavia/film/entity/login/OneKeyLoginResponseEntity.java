/*
 * Serializable holder for a login response: a registration flag, the last login time, a session ID
 * and a nested user profile. Every field has a plain getter and setter with no checks. Values are
 * exactly what the deserializer or caller stored, and unset fields keep Java defaults (0 for
 * numbers, null for objects). @Keep keeps the class and its members from being removed or renamed
 * by code shrinking, so field names stay as written for name-based mapping.
 */
package com.elsavia.film.entity.login;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
@SuppressWarnings("serial")
public class OneKeyLoginResponseEntity implements Serializable {

    /**
     * An int rather than a boolean, so callers compare numbers. The code here gives no meaning to
     * any particular value.
     */
    private int isReg;
    private long lastLoginTime;
    /**
     * Typed as Object, so whatever shape arrives is stored untouched. Callers must check its
     * runtime type before using it.
     */
    private Object logErrTimes;
    private String sessionId;
    private UserInfoBean userInfo;

    public int getIsReg() {
        return this.isReg;
    }

    public long getLastLoginTime() {
        return this.lastLoginTime;
    }

    public Object getLogErrTimes() {
        return this.logErrTimes;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLogErrTimes(Object logErrTimes) {
        this.logErrTimes = logErrTimes;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Keep
    @SuppressWarnings("serial")
    public static class UserInfoBean implements Serializable {
        /**
         * Every profile field except userId is a String, including birthday and gender, so nothing
         * is parsed or validated here.
         */
        private String address;
        private String birthday;
        private String ccode;
        private String companyName;
        private String gender;
        private String getObjectFrom;
        private String industry;
        private String occupation;
        private String phone;
        /**
         * Stays 0 when absent from the data, which cannot be told apart from a real zero ID.
         */
        private long userId;

        public String getAddress() {
            return this.address;
        }

        public String getBirthday() {
            return this.birthday;
        }

        public String getCcode() {
            return this.ccode;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public String getGender() {
            return this.gender;
        }

        public String getGetObjectFrom() {
            return this.getObjectFrom;
        }

        public String getIndustry() {
            return this.industry;
        }

        public String getOccupation() {
            return this.occupation;
        }

        public String getPhone() {
            return this.phone;
        }

        public long getUserId() {
            return this.userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGetObjectFrom(String getObjectFrom) {
            this.getObjectFrom = getObjectFrom;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
