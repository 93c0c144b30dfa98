/*
 * Already-in-OTA-mode result. It adds an int chip code and an int update status to BaseBean's
 * error fields, and both default to 0. toString prints only the two added fields.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class AlreadyOTAModeResult extends BaseBean {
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
