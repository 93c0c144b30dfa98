package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;

import z8.e_2;

public class UpdateOTAReadyHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTAReadyResult parseResult(String result) {
        return new e_2().i(result, UpdateOTAReadyResult.class);
    }

}
