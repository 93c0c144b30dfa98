/*
 * Outcome of an OTA check for one chip: checkStatus selects the path and reason explains it, using
 * the codes in the field notes. Both start at 0, which is outside every listed code, so an unset
 * result can be told apart. Nothing here validates the codes.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class UpdateOTACheckResult extends BaseBean {
    private int chip;
    // 1表示正常升级流程、 2表示跳过检查直接升级
    private int checkStatus;
    // 1 UUID不同
    // 2 fw 更新
    private int reason;

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getChip() {
        return chip;
    }

    public int getReason() {
        return reason;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "UpdateOTACheckResult{" +
                "chip=" + chip +
                ", checkStatus=" + checkStatus +
                ",reason=" + reason +
                '}';
    }
}
