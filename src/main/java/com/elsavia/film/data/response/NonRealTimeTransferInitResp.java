/*
 * Holds what comes back after a transfer is initialised: a mediaCode, an object name, an upload
 * link, and an UploadAppInfo with app id, name and access key. Its mediaCode has the same name and
 * type as the one NonRealTimeTransferStartReq carries, so a caller can pass it straight on.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

@Keep
public class NonRealTimeTransferInitResp {

    /**
     * Null until setAppInfo is called, so callers reading the app details must check it first.
     */
    private UploadAppInfo appInfo;
    private String mediaCode, objectName, uploadLink;

    public UploadAppInfo getAppInfo() {
        return appInfo;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getUploadLink() {
        return uploadLink;
    }

    public void setAppInfo(UploadAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setUploadLink(String uploadLink) {
        this.uploadLink = uploadLink;
    }

    @Keep
    public static class UploadAppInfo {
        /**
         * Three Strings with no defaults; each is null until its setter runs.
         */
        private String appAccessKey, appId, appName;

        public String getAppAccessKey() {
            return appAccessKey;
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

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
