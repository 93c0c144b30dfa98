/*
 * Holds an int dev code and an int status on top of BaseBean. There is no toString override, so
 * printing it shows Object's default form.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class TXInOutStatusResult extends BaseBean {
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
}
