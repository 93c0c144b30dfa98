/*
 * Carries the single duration value returned when a recording stops. It starts at 0 until set.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SIRecordingStopResponse {
    private long usedDuration;

    public long getUsedDuration() {
        return usedDuration;
    }

    public void setUsedDuration(long usedDuration) {
        this.usedDuration = usedDuration;
    }
}
