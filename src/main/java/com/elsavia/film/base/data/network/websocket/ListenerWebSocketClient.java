package com.elsavia.film.base.data.network.websocket;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Forwards each library callback to one WebSocketEventListener. Every forward is skipped when the
 * listener is null.
 */
public class ListenerWebSocketClient extends WebSocketClient {

    public final WebSocketEventListener listener;

    public ListenerWebSocketClient(URI uri,
                                   Map<String, String> httpHeaders,
                                   WebSocketEventListener listener) {
        // Each client gets its own HandshakeDraft, so the JSON error check in its
        // translateHandshake applies to every handshake.
        super(uri, new HandshakeDraft(), httpHeaders, 10_000);
        this.listener = listener;
    }

    @Override
    public void onWebsocketPing(WebSocket conn, Framedata frame) {
        // The superclass runs its own handling first, and only then is the listener told of the
        // ping.
        super.onWebsocketPing(conn, frame);
        if (listener != null) {
            listener.onClientPing(this);
        }
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata frame) {
        // As in onWebsocketPing, super runs before the listener hears of the pong.
        super.onWebsocketPong(conn, frame);
        if (listener != null) {
            listener.onClientPong(this);
        }
    }

    @Override
    public void onMessage(ByteBuffer buffer) {
        if (listener != null) {
            listener.onBinaryMessage(this, buffer);
        }
    }

    @Override
    public void onMessage(String text) {
        if (listener != null) {
            listener.onTextMessage(this, text);
        }
    }

    @Override
    public void onError(final Exception e) {
        if (listener != null) {
            listener.onError(this, e);
        }
    }

    @Override
    public void onClose(final int code, final String reason, final boolean remote) {
        if (listener != null) {
            listener.onClose(this, code, reason, remote);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        if (listener != null) {
            listener.onOpen(this, handshakeData);
        }
    }
}
