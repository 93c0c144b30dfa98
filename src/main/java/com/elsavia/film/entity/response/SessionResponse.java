/*
 * Session reply after login. It holds a session id, a registration flag, an error counter, the
 * last login time and a nested UserInfo. Everything is Serializable, so the whole graph including
 * UserInfo can be serialized together. The accessors read and write fields directly, with no
 * conversion.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;

public class SessionResponse implements Serializable {
    /**
     * sessionId : 1eb97aab8ca811eb8192c322ef207a6f
     * isReg : 1
     * userInfo : {"address":"江苏苏州","gender":"0","birthday":"12","industry":"it","companyName":"苏州","phone":"xxxxxxx","getObjectFrom":"群","occupation":"设计","userId":"222"}
     * logErrTimes : 1
     * lastLoginTime : 1621322037113
     */

    private String sessionId;
    /**
     * An int, unlike the string values in the rest of the reply; it reads as 0 if the server omits
     * it.
     */
    private int isReg;
    /**
     * Stays null if the reply has no userInfo object, so callers must check it before reading its
     * fields.
     */
    private UserInfo userInfo;
    /**
     * Kept as a string even though the sample shows a number, so arithmetic on it needs parsing
     * first.
     */
    private String logErrTimes;
    /**
     * A long defaulting to 0 when not set.
     */
    private long lastLoginTime;

    public int getIsReg() {
        return isReg;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLogErrTimes() {
        return logErrTimes;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLogErrTimes(String logErrTimes) {
        this.logErrTimes = logErrTimes;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested class, so it can be created without an enclosing SessionResponse. Every field
     * is a string, including gender and birthday.
     */
    public static class UserInfo implements Serializable {
        /**
         * address : 江苏苏州
         * gender : 0
         * birthday : 12
         * industry : it
         * companyName : 苏州
         * phone : xxxxxxx
         * getObjectFrom : 群
         * occupation : 设计
         * userId : 222
         */

        private String userId;

        /**
         * Declared above its field, which Java allows because members may appear in any order.
         */
        public String getAddress() {
            return address;
        }

        private String address;
        private String gender;
        private String birthday;
        private String industry;
        private String companyName;
        private String phone;
        private String getObjectFrom;
        private String occupation;
        public String getBirthday() {
            return birthday;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getGender() {
            return gender;
        }

        /**
         * Getter for the field named getObjectFrom, so bean naming yields a doubled prefix.
         */
        public String getGetObjectFrom() {
            return getObjectFrom;
        }

        public String getIndustry() {
            return industry;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


}
