package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;

import z8.e_2;

public class LeAudioConnStatusHandler extends AbsNotifyHandler {

    @Override
    public LeAudioConnStatusResult parseResult(String result) {
        return new e_2().i(result, LeAudioConnStatusResult.class);
    }

}
