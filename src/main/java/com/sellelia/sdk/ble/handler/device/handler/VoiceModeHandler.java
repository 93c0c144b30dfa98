package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.VoiceModeResult;

import z8.e_2;

public class VoiceModeHandler extends AbsNotifyHandler {


    @Override
    public VoiceModeResult parseResult(String result) {
        return new e_2().i(result, VoiceModeResult.class);
    }

}
