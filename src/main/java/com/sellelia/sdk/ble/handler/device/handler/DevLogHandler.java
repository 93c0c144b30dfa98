/*
 * Converts a JSON result string into a DevLogResult, using a new Gson instance on each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.DevLogResult;

import com.google.gson.Gson;

public class DevLogHandler extends AbsNotifyHandler {


    @Override
    public DevLogResult parseResult(String result) {
        return new Gson().fromJson(result, DevLogResult.class);
    }

}
