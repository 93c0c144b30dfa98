/*
 * Retransfer point for an OTA update: a chip code and the last chunk number. The chunk number is a
 * long, so counts past the int range still fit. Both read 0 until set.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class UpdateOATRetransferResult extends BaseBean {
    private int chip;
    private long lastChunkNum;

    public int getChip() {
        return chip;
    }

    public long getLastChunkNum() {
        return lastChunkNum;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public void setLastChunkNum(long lastChunkNum) {
        this.lastChunkNum = lastChunkNum;
    }

    @Override
    public String toString() {
        return "UpdateOATRetransferResult{" +
                "chip=" + chip +
                ", lastChunkNum=" + lastChunkNum +
                '}';
    }
}
