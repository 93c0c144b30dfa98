/*
 * Serializable request payload carrying the client version string, a device type and a numeric
 * platform code, each with an unchecked getter and setter. If never set, platform reads as 0 and
 * the two strings read as null.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;

public class CheckAppUpdateBody implements Serializable {
    private String clientVersion;
    private String deviceType;
    private int platform;

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
