/*
 * Mic gain for one channel as a chan and an int gain, both 0 until set, with BaseBean supplying
 * the error fields. It carries the same pair as the micGain field inside LeAudioConnStatusResult.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class LeAudioMicGainResult extends BaseBean {
    private int chan;
    private int micGain;

    public int getChan() {
        return chan;
    }

    public int getMicGain() {
        return micGain;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setMicGain(int micGain) {
        this.micGain = micGain;
    }

    @Override
    public String toString() {
        return "LeAudioMicGainResult{" +
                "chan=" + chan +
                ", micGain=" + micGain +
                '}';
    }
}
