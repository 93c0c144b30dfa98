/*
 * Converts a JSON result string into a LeAudioRSSILevelResult, using a new Gson instance on each
 * call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;

import com.google.gson.Gson;

public class LeAudioRSSILevelHandler extends AbsNotifyHandler {


    @Override
    public LeAudioRSSILevelResult parseResult(String result) {
        return new Gson().fromJson(result, LeAudioRSSILevelResult.class);
    }

}
