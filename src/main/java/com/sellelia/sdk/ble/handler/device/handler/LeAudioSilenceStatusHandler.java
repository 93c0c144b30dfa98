package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;

import z8.e_2;

public class LeAudioSilenceStatusHandler extends AbsNotifyHandler {

    @Override
    public LeAudioSilenceStatusResult parseResult(String result) {
        return new e_2().i(result, LeAudioSilenceStatusResult.class);
    }

}
