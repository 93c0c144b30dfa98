package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;

import z8.e_2;

/**
 * 固件关机原因
 */
public class PowerOffReasonHandler extends AbsNotifyHandler {


    @Override
    public PowerOffReasonResult parseResult(String result) {
        return new e_2().i(result, PowerOffReasonResult.class);
    }

}
