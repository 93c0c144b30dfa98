/*
 * Reasons handed to WebSocketCallback.onDisconnect; BaseWebSocketManager picks one for each close.
 */
package com.elsavia.film.base.data.network.websocket;

public enum CloseReason{
    /**
     * 手动关闭
     */
    DISCONNECT,
    /**
     * 重连次数超过最大次数
     */
    RECONNECT_TIMEOUT,
    /**
     * 握手失败，自定义错误码情况下不重连
     */
    REJECT_HANDSHAKE,
    /**
     * 已到配额上限
     */
    MAXIMUM_CONNECTION,
    /**
     * 其他原因
     */
    OTHER
}
