package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;

import z8.e_2;

public class AlreadyOTAModeHandler extends AbsNotifyHandler {


    @Override
    public AlreadyOTAModeResult parseResult(String result) {
        return new e_2().i(result, AlreadyOTAModeResult.class);
    }

}
