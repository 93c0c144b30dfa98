/*
 * Holds a chip code and the last chunk number as an int. UpdateOATRetransferResult carries the
 * same pair with a long chunk number, so a value above 2147483647 fits only there.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class DevReTransferResult extends BaseBean {
    private int chip;
    private int lastChunkNum;

    public int getChip() {
        return chip;
    }

    public int getLastChunkNum() {
        return lastChunkNum;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public void setLastChunkNum(int lastChunkNum) {
        this.lastChunkNum = lastChunkNum;
    }

    @Override
    public String toString() {
        return "DevReTransferResult{" +
                "chip=" + chip +
                ", lastChunkNum=" + lastChunkNum +
                '}';
    }
}
