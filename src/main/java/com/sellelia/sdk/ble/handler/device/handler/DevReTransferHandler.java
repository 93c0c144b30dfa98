/*
 * Converts a JSON result string into a DevReTransferResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.DevReTransferResult;

import com.google.gson.Gson;

public class DevReTransferHandler extends AbsNotifyHandler {

    @Override
    public DevReTransferResult parseResult(String result) {
        return new Gson().fromJson(result, DevReTransferResult.class);
    }

}
