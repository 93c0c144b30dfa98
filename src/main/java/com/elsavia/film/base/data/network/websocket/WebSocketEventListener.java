package com.elsavia.film.base.data.network.websocket;

import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Each callback gets the client that raised it, so an implementation can ignore clients that were
 * replaced, as isCurrentClient does.
 */
public interface WebSocketEventListener {

    /**
     * 连接建立,重连前释放后旧的WebSocketClient仍然会回调，需要内部判断一下
     *
     * @param webSocket     websocket
     * @param handshakeData 握手响应数据
     */
    void onOpen(WebSocketClient webSocket, ServerHandshake handshakeData);

    /**
     * 连接断开,重连前释放后旧的WebSocketClient仍然会回调，需要内部判断一下
     *
     * @param webSocket websocket
     * @param code      状态码
     * @param reason    原因
     * @param remote    是否远端主动关闭
     */
    void onClose(WebSocketClient webSocket, int code, String reason, boolean remote);

    /***
     *
     * @param webSocket  websocket
     * @param bytes byte数据
     */
    void onBinaryMessage(WebSocketClient webSocket, ByteBuffer bytes);

    /**
     * 收到文本信息,重连前释放后旧的WebSocketClient仍然会回调，需要内部判断一下
     *
     * @param webSocket websocket
     * @param text      文本信息
     */
    void onTextMessage(WebSocketClient webSocket, String text);

    /**
     * 发生异常，重连前释放后旧的WebSocketClient仍然会回调，需要内部判断一下
     *
     * @param webSocket websocket
     * @param e         异常
     */
    void onError(WebSocketClient webSocket, Throwable e);

    /**
     * Default no-ops. ListenerWebSocketClient calls these after the superclass has handled a ping
     * or pong frame; the connection stays open.
     */
    default void onClientPing(WebSocketClient webSocket) {

    }

    default void onClientPong(WebSocketClient webSocket) {

    }
}
