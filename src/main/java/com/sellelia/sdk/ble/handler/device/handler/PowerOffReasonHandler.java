/*
 * Converts a JSON result string into a PowerOffReasonResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;

import com.google.gson.Gson;

/**
 * 固件关机原因
 */
public class PowerOffReasonHandler extends AbsNotifyHandler {


    @Override
    public PowerOffReasonResult parseResult(String result) {
        return new Gson().fromJson(result, PowerOffReasonResult.class);
    }

}
