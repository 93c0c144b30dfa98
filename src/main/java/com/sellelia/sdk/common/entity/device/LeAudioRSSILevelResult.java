/*
 * RSSI level for one channel as a chan and an int level, both 0 until set. It mirrors the chan and
 * rssiLevel pair inside LeAudioConnStatusResult, and BaseBean supplies the error code.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class LeAudioRSSILevelResult extends BaseBean {
    private int chan;
    private int rssiLevel;

    public int getChan() {
        return chan;
    }

    public int getRssiLevel() {
        return rssiLevel;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setRssiLevel(int rssiLevel) {
        this.rssiLevel = rssiLevel;
    }

    @Override
    public String toString() {
        return "LeAudioRSSILevelResult{" +
                "chan=" + chan +
                ", rssiLevel=" + rssiLevel +
                '}';
    }
}
