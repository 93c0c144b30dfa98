/*
 * Battery level for one side as dev and batLevel ints, both 0 until set. Unlike BatteryInfoResult
 * it carries no charge status.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class BatteryLevelResult extends BaseBean {
    private int dev;
    private int batLevel;


    public int getDev() {
        return dev;
    }

    public int getBatLevel() {
        return batLevel;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setBatLevel(int batLevel) {
        this.batLevel = batLevel;
    }

    @Override

    public String toString() {
        return "BatteryLevelResult{" +
                "dev=" + dev +
                ", batLevel=" + batLevel +
                '}';
    }
}
