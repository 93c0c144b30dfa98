/*
 * Charging state report that pairs an int dev code with an int status, both 0 until set. Neither
 * code is interpreted or checked in this class.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class ChargingStateResult extends BaseBean {
    private int dev;
    private int status;


    public int getDev() {
        return dev;
    }

    public int getStatus() {
        return status;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ChargingStateResult{" +
                "dev=" + dev +
                ", status=" + status +
                '}';
    }
}
