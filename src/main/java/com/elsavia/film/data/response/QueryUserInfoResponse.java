/*
 * Plain holder for queried user details, all kept as strings: an impairment flag, a phone number,
 * a registration time and an application status. No value is parsed or checked here.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class QueryUserInfoResponse {

    /**
     * The flag is a String rather than a boolean, so callers must compare its text instead of
     * testing it as true or false.
     */
    private String hearingImpairmentFlag;

    private String phone;

    private String regTime;

    private String sparkApplyStatus;

    public String getHearingImpairmentFlag() {
        return hearingImpairmentFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSparkApplyStatus() {
        return sparkApplyStatus;
    }

    public void setHearingImpairmentFlag(String hearingImpairmentFlag) {
        this.hearingImpairmentFlag = hearingImpairmentFlag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSparkApplyStatus(String sparkApplyStatus) {
        this.sparkApplyStatus = sparkApplyStatus;
    }
}
