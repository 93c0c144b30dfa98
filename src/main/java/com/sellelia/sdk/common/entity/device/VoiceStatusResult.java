/*
 * Holds an int array of voice switch states. The setter keeps the caller's array rather than a
 * copy, and toString renders it with Arrays.toString, printing null when it is unset.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

import java.util.Arrays;

public class VoiceStatusResult extends BaseBean {
    private int[] voiceSwitch;

    public int[] getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(int[] voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    @Override
    public String toString() {
        return "VoiceStatusResult{" +
                "voiceSwitch=" + Arrays.toString(voiceSwitch) +
                '}';
    }
}
