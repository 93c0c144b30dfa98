/*
 * Converts a JSON result string into a VoiceModeResult, using a new Gson instance on each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.VoiceModeResult;

import com.google.gson.Gson;

public class VoiceModeHandler extends AbsNotifyHandler {


    @Override
    public VoiceModeResult parseResult(String result) {
        return new Gson().fromJson(result, VoiceModeResult.class);
    }

}
