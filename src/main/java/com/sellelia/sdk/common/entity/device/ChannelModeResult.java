/*
 * Holds one int channel mode on top of BaseBean's error fields. It defaults to 0, and toString
 * shows only the mode, not the inherited error code.
 */
package com.sellelia.sdk.common.entity.device;

import com.sellelia.sdk.common.entity.BaseBean;

public class ChannelModeResult extends BaseBean {
    private int channelMode;

    public int getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }

    @Override
    public String toString() {
        return "ChannelModeResult{" +
                "channelMode=" + channelMode +
                '}';
    }
}
