package com.elsavia.film.base.data.network.websocket;

import ck.f_2;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Forwards each library callback to one WebSocketEventListener. Every forward is skipped when the
 * listener is null.
 */
public class ListenerWebSocketClient extends xj.b_2 {

    public final WebSocketEventListener listener;

    public ListenerWebSocketClient(URI uri,
                                   Map<String, String> httpHeaders,
                                   WebSocketEventListener listener) {
        // Each client gets its own HandshakeDraft, so the JSON error check in its u() applies to
        // every handshake.
        super(uri, new HandshakeDraft(), httpHeaders, 10_000);
        this.listener = listener;
    }

    @Override
    public void l(wj.b_2 draft, f_2 handshakedata) {
        // The superclass runs its own handling first, and only then is the listener told of the
        // open.
        super.l(draft, handshakedata);
        if (listener != null) {
            listener.onClientOpened(this);
        }
    }

    @Override
    public void m(wj.b_2 draft, f_2 handshakedata) {
        // As in l(), super runs before the listener hears of the close.
        super.m(draft, handshakedata);
        if (listener != null) {
            listener.onClientClosed(this);
        }
    }

    @Override
    public void S(ByteBuffer buffer) {
        if (listener != null) {
            listener.onBinaryMessage(this, buffer);
        }
    }

    @Override
    public void R(String s) {
        if (listener != null) {
            listener.onTextMessage(this, s);
        }
    }

    @Override
    public void Q(final Exception e) {
        if (listener != null) {
            listener.onError2(this, e);
        }
    }

    @Override
    public void N(final int code, final String reason, final boolean remote) {
        if (listener != null) {
            listener.onClose2(this, code, reason, remote);
        }
    }

    @Override
    public void T(dk.h_2 handshakeData) {
        if (listener != null) {
            listener.onOpen(this, handshakeData);
        }
    }
}
