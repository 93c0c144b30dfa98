/*
 * Holds the app id, name, access key and access secret used by the non-real-time flow. There is no
 * toString override, so printing it gives the default Object form.
 */
package com.elsavia.film.entity.response;

public class NonRealInitResponseContent {

    //应用id
    private String appId;
    //应用访问key
    private String appAccessKey;
    //应用访问密钥
    private String appAccessSecret;
    //应用名称
    private String appName;

    public String getAppAccessKey() {
        return appAccessKey;
    }

    public String getAppAccessSecret() {
        return appAccessSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppAccessKey(String appAccessKey) {
        this.appAccessKey = appAccessKey;
    }

    public void setAppAccessSecret(String appAccessSecret) {
        this.appAccessSecret = appAccessSecret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
