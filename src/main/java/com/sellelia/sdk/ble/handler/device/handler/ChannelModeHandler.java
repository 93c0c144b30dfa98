package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.ChannelModeResult;

import z8.e_2;

public class ChannelModeHandler extends AbsNotifyHandler {


    @Override
    public ChannelModeResult parseResult(String result) {
        return new e_2().i(result, ChannelModeResult.class);
    }

}
