// Stand-in for the pay-result dispatcher of a payment SDK ("com.payment.core") that no registry serves.
// The SDK's pay flows aren't here, so no one waits for a result: a dispatched result is only logged.
package com.payment.core.dispatch.result;

import com.payment.core.util.PayLog;

public class PayResultDispatcher {
    private final String channel;

    private PayResultDispatcher(String channel) {
        this.channel = channel;
    }

    public static PayResultDispatcher get(String channel) {
        return new PayResultDispatcher(channel);
    }

    public void dispatch(String orderId, Object result) {
        PayLog.d("PayResultDispatcher", channel + " result for " + orderId + ": " + result);
    }
}
