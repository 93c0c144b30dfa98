/*
 * Ready state for an OTA update as chip and update status ints, both 0 until set. It has the same
 * two fields as AlreadyOTAModeResult but is a separate type, so each reaches its own onStateChange
 * overload.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class UpdateOTAReadyResult extends BaseBean {
    private int chip;
    private int updateStatus;

    public int getChip() {
        return chip;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }


    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    @Override
    public String toString() {
        return "AlreadyOTAModeResult{" +
                "chip=" + chip +
                ", updateStatus=" + updateStatus +
                '}';
    }
}
