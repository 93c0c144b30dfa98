package com.elsavia.film.base.data.network.websocket;

/**
 * The JSON error line ({code, desc}) a server sends when it refuses a WebSocket handshake or
 * closes a connection.
 */
public class WebSokcetHandshakeExceptionResponse {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
