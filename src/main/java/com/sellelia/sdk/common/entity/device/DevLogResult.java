package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

/**
 * Notification 61015: a line of the device's own log.
 */
public class DevLogResult extends BaseBean {
    private String log;

    public String getLog() {
        return log;
    }
}
