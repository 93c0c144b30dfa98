package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.DevLogResult;

import z8.e_2;

public class DevLogHandler extends AbsNotifyHandler {


    @Override
    public DevLogResult parseResult(String result) {
        return new e_2().i(result, DevLogResult.class);
    }

}
