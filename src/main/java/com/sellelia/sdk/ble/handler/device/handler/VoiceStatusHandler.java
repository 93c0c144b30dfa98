package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

import z8.e_2;

public class VoiceStatusHandler extends AbsNotifyHandler {


    @Override
    public VoiceStatusResult parseResult(String result) {
        return new e_2().i(result, VoiceStatusResult.class);
    }

}
