package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;

import z8.e_2;

public class LeAudioRSSILevelHandler extends AbsNotifyHandler {


    @Override
    public LeAudioRSSILevelResult parseResult(String result) {
        return new e_2().i(result, LeAudioRSSILevelResult.class);
    }

}
