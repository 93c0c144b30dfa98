package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;

import z8.e_2;

public class UpdateOTACheckHandler extends AbsNotifyHandler {

    @Override
    public UpdateOTACheckResult parseResult(String result) {
        return new e_2().i(result, UpdateOTACheckResult.class);
    }

}
