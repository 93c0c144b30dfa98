/*
 * Device identity record: two version strings, serial number, BLE name, activation date and side
 * code, all filled field by field after construction. The string fields start null. toString joins
 * them without quotes, so a missing serial prints as sn=null. The activation date stays text;
 * nothing here parses or validates it, so a malformed date is stored unchanged.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class DeviceInfoResult extends BaseBean {
    // 主ota 2837 软件版本号
    private String mainVer;
    // 伙伴ota 872 软件版本号
    private String fwVer;
    // 产品序列号
    private String sn;
    /**
     * The BLE name is kept as given, with no length or format check.
     */
    private String bleName;
    // 激活时间 YYYY-MM-DD
    private String activationTime;
    // 左 1 、 右 2
    private int dev;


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

    /**
     * A side code of 0 means it was never set, since the noted values are only 1 and 2.
     */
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

    @Override
    public String toString() {
        return "DeviceInfoResult{" +
                "mainVer=" + mainVer +
                ", fwVer=" + fwVer +
                ", sn=" + sn +
                ", bleName=" + bleName +
                ", activationTime=" + activationTime +
                ", dev=" + dev +
                '}';
    }
}
