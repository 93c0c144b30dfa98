package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

/**
 * Notification 61018: the receiver was put into or taken out of its case (status 0 means out).
 */
public class RXInOutStatusResult extends BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
