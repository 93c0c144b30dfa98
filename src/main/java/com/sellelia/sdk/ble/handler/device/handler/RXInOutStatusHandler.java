/*
 * Converts a JSON result string into an RXInOutStatusResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;

import com.google.gson.Gson;

public class RXInOutStatusHandler extends AbsNotifyHandler {

    @Override
    public RXInOutStatusResult parseResult(String result) {
        return new Gson().fromJson(result, RXInOutStatusResult.class);
    }

}
