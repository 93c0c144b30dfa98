/*
 * Converts a JSON result string into a VoiceStatusResult, using a new Gson instance on each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import com.google.gson.Gson;

public class VoiceStatusHandler extends AbsNotifyHandler {


    @Override
    public VoiceStatusResult parseResult(String result) {
        return new Gson().fromJson(result, VoiceStatusResult.class);
    }

}
