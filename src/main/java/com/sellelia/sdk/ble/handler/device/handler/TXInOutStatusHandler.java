package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.TXInOutStatusResult;

import z8.e_2;

public class TXInOutStatusHandler extends AbsNotifyHandler {


    @Override
    public TXInOutStatusResult parseResult(String result) {
        return new e_2().i(result, TXInOutStatusResult.class);
    }

}
