package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.RXInOutStatusResult;

import z8.e_2;

public class RXInOutStatusHandler extends AbsNotifyHandler {

    @Override
    public RXInOutStatusResult parseResult(String result) {
        return new e_2().i(result, RXInOutStatusResult.class);
    }

}
