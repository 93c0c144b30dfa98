package com.elsavia.tjpay.bean;

import java.io.Serializable;

/**
 * The pay info that the server hands over: the channel ("wxpay" or "alipay") and its credentials.
 */
public class TJWxPayBean implements Serializable {
    private String channel;
    private TJWxPayChannel channel_result;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public TJWxPayChannel getChannel_result() {
        return channel_result;
    }

    public void setChannel_result(TJWxPayChannel channel_result) {
        this.channel_result = channel_result;
    }
}
