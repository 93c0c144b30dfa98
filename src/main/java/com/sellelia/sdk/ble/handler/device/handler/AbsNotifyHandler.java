/*
 * Base type for parsers that turn a result string into a BaseBean.
 */
package com.sellelia.sdk.ble.handler.device.handler;

import com.sellelia.sdk.common.entity.BaseBean;

/**
 * 结果身体解析抽象接口
 */
public abstract class AbsNotifyHandler {
    public abstract BaseBean parseResult(String result);
}
