package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;

import z8.e_2;

public class UpdateOTAProgressHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTAProgressResult parseResult(String result) {
        return new e_2().i(result, UpdateOTAProgressResult.class);
    }

}
