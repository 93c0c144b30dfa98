package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

/**
 * Notification 61010: why the device last powered off.
 */
public class PowerOffReasonResult extends BaseBean {
    private int reason;

    public int getReason() {
        return reason;
    }
}
