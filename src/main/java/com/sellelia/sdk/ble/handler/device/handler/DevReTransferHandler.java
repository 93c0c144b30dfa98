package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.DevReTransferResult;

import z8.e_2;

public class DevReTransferHandler extends AbsNotifyHandler {

    @Override
    public DevReTransferResult parseResult(String result) {
        return new e_2().i(result, DevReTransferResult.class);
    }

}
