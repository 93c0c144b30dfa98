/*
 * Holds an int array of voice modes. The getter and setter share the caller's array rather than
 * copying it, and Arrays.toString prints null when no array was set.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

import java.util.Arrays;

public class VoiceModeResult extends BaseBean {
    private int[] voiceMode;

    public int[] getVoiceMode() {
        return voiceMode;
    }

    public void setVoiceMode(int[] voiceMode) {
        this.voiceMode = voiceMode;
    }

    @Override
    public String toString() {
        return "VoiceModeEResult{" +
                "voiceMode=" + Arrays.toString(voiceMode) +
                '}';
    }
}
