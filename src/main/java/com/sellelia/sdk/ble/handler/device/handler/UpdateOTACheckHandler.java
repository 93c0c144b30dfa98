/*
 * Converts a JSON result string into an UpdateOTACheckResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;

import com.google.gson.Gson;

public class UpdateOTACheckHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTACheckResult parseResult(String result) {
        return new Gson().fromJson(result, UpdateOTACheckResult.class);
    }

}
