/*
 * Converts a JSON result string into an UpdateOTAReadyResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;

import com.google.gson.Gson;

public class UpdateOTAReadyHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTAReadyResult parseResult(String result) {
        return new Gson().fromJson(result, UpdateOTAReadyResult.class);
    }

}
