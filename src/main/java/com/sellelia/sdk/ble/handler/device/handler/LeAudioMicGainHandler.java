package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;

import z8.e_2;

public class LeAudioMicGainHandler extends AbsNotifyHandler {

    @Override
    public LeAudioMicGainResult parseResult(String result) {
        return new e_2().i(result, LeAudioMicGainResult.class);
    }

}
