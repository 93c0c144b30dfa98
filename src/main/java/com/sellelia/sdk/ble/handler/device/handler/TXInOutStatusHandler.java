/*
 * Converts a JSON result string into a TXInOutStatusResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;

import com.google.gson.Gson;

public class TXInOutStatusHandler extends AbsNotifyHandler {


    @Override
    public TXInOutStatusResult parseResult(String result) {
        return new Gson().fromJson(result, TXInOutStatusResult.class);
    }

}
