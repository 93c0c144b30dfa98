/*
 * Converts a JSON result string into an AlreadyOTAModeResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;

import com.google.gson.Gson;

public class AlreadyOTAModeHandler extends AbsNotifyHandler {


    @Override
    public AlreadyOTAModeResult parseResult(String result) {
        return new Gson().fromJson(result, AlreadyOTAModeResult.class);
    }

}
