package com.elsavia.film.base.data.network.websocket;

/**
 * 描述：websocket的回调处理
 */
public interface WebSocketCallback<T> {
    /**
     * Called from onOpen after every successful open, each reconnect included.
     */
    void onConnected();

    void onMessage(T message);

    /**
     * @param closeReason websocket关闭原因
     * @param desc        描述（不一定有）
     * @param remote      是否是远程关闭
     */
    void onDisconnect(CloseReason closeReason, String desc, boolean remote);

    void onError(Throwable t);
}
