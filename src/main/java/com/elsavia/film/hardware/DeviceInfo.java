/*
 * Describes a hardware device's identity and firmware: serial, mainboard and Bluetooth module
 * versions, activation time, Bluetooth name and device type. It extends BaseBean and adds only
 * getters and setters.
 */
package com.elsavia.film.hardware;

import com.sellelia.sdk.common.entity.BaseBean;

public class DeviceInfo extends BaseBean {
    private String sn;
    private String mainVer;//主板版本号
    private String fwVer;//蓝牙模块版本号
    /**
     * The timestamp is kept as a string and nothing here parses it, so it must be converted before
     * any time comparison.
     */
    private String activationTime;//激活时间戳
    private String bleName;//蓝牙名
    /**
     * Defaults to 0 when unset, so an unset type reads the same as a type whose value is 0.
     */
    private int dev;//设备类型

    public String getActivationTime() {
        return activationTime;
    }

    public String getBleName() {
        return bleName;
    }

    public int getDev() {
        return dev;
    }

    public String getFwVer() {
        return fwVer;
    }

    public String getMainVer() {
        return mainVer;
    }

    public String getSn() {
        return sn;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public void setMainVer(String mainVer) {
        this.mainVer = mainVer;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
