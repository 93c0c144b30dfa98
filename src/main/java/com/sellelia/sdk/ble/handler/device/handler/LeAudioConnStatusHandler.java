/*
 * Converts a JSON result string into a LeAudioConnStatusResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;

import com.google.gson.Gson;

public class LeAudioConnStatusHandler extends AbsNotifyHandler {

    @Override
    public LeAudioConnStatusResult parseResult(String result) {
        return new Gson().fromJson(result, LeAudioConnStatusResult.class);
    }

}
