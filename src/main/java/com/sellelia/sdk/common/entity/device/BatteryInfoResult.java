/*
 * Battery snapshot for one side: charge status, level and side code, each an int on top of
 * BaseBean. Nothing checks the ranges given in the field notes, so a value such as 0 or 101 is
 * stored as is. Any field never set reads 0, which falls outside the noted level and side values.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class BatteryInfoResult extends BaseBean {
    //0 无 1 充电中  2充电完成
    private int chargeStatus;
    // 电量（1 - 100）
    private int batLevel;
    // 左 1 、 右 2
    private int dev;

    public int getBatLevel() {
        return batLevel;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int getDev() {
        return dev;
    }

    public void setBatLevel(int batLevel) {
        this.batLevel = batLevel;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    @Override
    public String toString() {
        return "BatteryInfoResult{" +
                "chargeStatus=" + chargeStatus +
                ", batLevel=" + batLevel +
                ", dev=" + dev +
                '}';
    }
}
