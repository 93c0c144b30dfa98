package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.BatteryLevelResult;

import z8.e_2;

public class BatteryLevelHandler extends AbsNotifyHandler {

    @Override
    public BatteryLevelResult parseResult(String result) {
        return new e_2().i(result, BatteryLevelResult.class);
    }

}
