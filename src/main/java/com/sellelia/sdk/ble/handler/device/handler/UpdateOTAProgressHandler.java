/*
 * Converts a JSON result string into an UpdateOTAProgressResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;

import com.google.gson.Gson;

public class UpdateOTAProgressHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTAProgressResult parseResult(String result) {
        return new Gson().fromJson(result, UpdateOTAProgressResult.class);
    }

}
