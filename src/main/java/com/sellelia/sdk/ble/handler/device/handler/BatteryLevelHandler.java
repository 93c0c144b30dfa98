/*
 * Converts a JSON result string into a BatteryLevelResult, using a new Gson instance on each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.BatteryLevelResult;

import com.google.gson.Gson;

public class BatteryLevelHandler extends AbsNotifyHandler {

    @Override
    public BatteryLevelResult parseResult(String result) {
        return new Gson().fromJson(result, BatteryLevelResult.class);
    }

}
