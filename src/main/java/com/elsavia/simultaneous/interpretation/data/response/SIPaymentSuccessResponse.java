package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

/**
 * 同传 精准稿支付 返参: the duration (seconds) that the payment consumed.
 */
@Keep
public class SIPaymentSuccessResponse {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
