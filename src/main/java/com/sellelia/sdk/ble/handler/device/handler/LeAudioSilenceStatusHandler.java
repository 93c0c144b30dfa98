/*
 * Converts a JSON result string into a LeAudioSilenceStatusResult, using a new Gson instance on
 * each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;

import com.google.gson.Gson;

public class LeAudioSilenceStatusHandler extends AbsNotifyHandler {

    @Override
    public LeAudioSilenceStatusResult parseResult(String result) {
        return new Gson().fromJson(result, LeAudioSilenceStatusResult.class);
    }

}
