/*
 * Silence state for one channel as a chan and silence int pair, both 0 until set. The same pair
 * also appears inside LeAudioConnStatusResult, and neither class defines what each silence value
 * means.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class LeAudioSilenceStatusResult extends BaseBean {
    private int chan;
    private int silence;

    public int getChan() {
        return chan;
    }

    public int getSilence() {
        return silence;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setSilence(int silence) {
        this.silence = silence;
    }

    @Override
    public String toString() {
        return "LeAudioSilenceStatusResult{" +
                "chan=" + chan +
                ", silence=" + silence +
                '}';
    }
}
