/*
 * Names the result codes that HTTP responses are compared against, kept as strings.
 */
package com.elsavia.film.data.constants;

public class HttpResponseCodeConstants {
    public static final String SUCCESS = "000000";
    public static final String SUBTITLE_INSUFFICIENT_TIME = "400000";
    public static final String SUBTITLE_NON_EXIST = "503336";
    public static final String SUBTITLE_FILENAME_NON_COMPLIANCE = "900012";
    public static final String LOGIN_FAILURE = "100004";
    /**
     * These four codes are five digits long, so 40000 is a different code from the six-digit
     * 400000 above; string equality keeps them apart.
     */
    public static final String EXPERPRISE_ALREADY_EXPERIENCE = "40000";
    public static final String EXPERPRISE_EXPERIENCED = "40001";
    public static final String EXPERPRISE_SUB_EXPERIENCED = "40002";
    public static final String EXPERPRISE_UNDER_APPROVAL = "40003";

    private HttpResponseCodeConstants() {
    }
}
