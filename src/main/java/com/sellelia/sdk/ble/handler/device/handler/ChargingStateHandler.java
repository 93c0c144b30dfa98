/*
 * Converts a JSON result string into a ChargingStateResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.ChargingStateResult;

import com.google.gson.Gson;

public class ChargingStateHandler extends AbsNotifyHandler {

    @Override
    public ChargingStateResult parseResult(String result) {
        return new Gson().fromJson(result, ChargingStateResult.class);
    }

}
