/*
 * Converts a JSON result string into a LeAudioMicGainResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;

import com.google.gson.Gson;

public class LeAudioMicGainHandler extends AbsNotifyHandler {

    @Override
    public LeAudioMicGainResult parseResult(String result) {
        return new Gson().fromJson(result, LeAudioMicGainResult.class);
    }

}
