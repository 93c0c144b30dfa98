/*
 * Holds five String values describing an equity card, each set and read back unchanged. Even
 * isAllow is text rather than a boolean, so callers compare its content themselves. @Keep shields
 * the class from shrinking and renaming.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class EnterpriseEquityCardInfoResponse {
    /**
     * All five are Strings with no defaults, so each is null until set.
     */
    private String isAllow, master, timeAllotType, useRange, userDuration;

    public String getIsAllow() {
        return isAllow;
    }

    public String getMaster() {
        return master;
    }

    public String getTimeAllotType() {
        return timeAllotType;
    }

    public String getUseRange() {
        return useRange;
    }

    public String getUserDuration() {
        return userDuration;
    }

    public void setIsAllow(String isAllow) {
        this.isAllow = isAllow;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setTimeAllotType(String timeAllotType) {
        this.timeAllotType = timeAllotType;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public void setUserDuration(String userDuration) {
        this.userDuration = userDuration;
    }
}
