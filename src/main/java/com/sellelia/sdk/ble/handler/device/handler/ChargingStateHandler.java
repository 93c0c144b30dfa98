package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.ChargingStateResult;

import z8.e_2;

public class ChargingStateHandler extends AbsNotifyHandler {

    @Override
    public ChargingStateResult parseResult(String result) {
        return new e_2().i(result, ChargingStateResult.class);
    }

}
