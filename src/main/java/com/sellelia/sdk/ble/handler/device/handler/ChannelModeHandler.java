/*
 * Converts a JSON result string into a ChannelModeResult, using a new Gson instance on each call.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.ChannelModeResult;

import com.google.gson.Gson;

public class ChannelModeHandler extends AbsNotifyHandler {


    @Override
    public ChannelModeResult parseResult(String result) {
        return new Gson().fromJson(result, ChannelModeResult.class);
    }

}
