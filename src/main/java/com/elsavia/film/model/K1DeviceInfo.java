/*
 * Serializable container pairing a device type, fixed at construction, with hardware info, battery
 * info and an optNum. The two info objects are filled later through setters and remain null until
 * then.
 */
package com.elsavia.film.model;

import com.sellelia.sdk.common.entity.device.BatteryInfoResult;
import com.sellelia.sdk.common.entity.device.DeviceInfoResult;

import java.io.Serializable;

/**
 * 设备信息
 */
public class K1DeviceInfo implements Serializable {
    /**
     * Has no setter, so it keeps the constructor value.
     */
    private int devType;
    private DeviceInfoResult hwInfo;
    private BatteryInfoResult batteryInfo;
    private int optNum;

    public K1DeviceInfo(int type) {
        this.devType = type;
    }

    public void setHwInfo(DeviceInfoResult hwInfo) {
        this.hwInfo = hwInfo;
    }

    public void setBatteryInfo(BatteryInfoResult batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getDevType() {
        return devType;
    }

    public DeviceInfoResult getHwInfo() {
        return hwInfo;
    }

    public BatteryInfoResult getBatteryInfo() {
        return batteryInfo;
    }

    public void setOptNum(int optNum) {
        this.optNum = optNum;
    }

    public int getOptNum() {
        return optNum;
    }

    @Override
    public String toString() {
        // Both info objects are appended only when both are non-null. If just one is set, neither
        // is shown: devType 1 with only hwInfo gives "K1DeviceInfo =[devType=1]". The hwInfo text
        // follows devType with no separator.
        return hwInfo != null && batteryInfo != null ? "K1DeviceInfo =[" + "devType=" + devType + hwInfo.toString() + batteryInfo.toString() + "]"
                : "K1DeviceInfo =[" + "devType=" + devType + "]";
    }
}
