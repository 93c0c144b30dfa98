/*
 * Java-WebSocket client that passes its open, text, error, close and ping events on to one
 * SocketListener. The other overrides only hand off to the library's own handling.
 */
package app.subtitle2;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

public class SocketClient extends WebSocketClient {
    /**
     * Every forwarding callback uses listener directly, so setListener must be called before
     * connecting.
     */
    public SocketListener listener;

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public SocketClient(URI serverUri, Map<String, String> headers) {
        // Uses the RFC 6455 draft, sends the given headers with the handshake and passes 0 as the
        // connect timeout.
        super(serverUri, new Draft_6455(), headers, 0);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
    }

    @Override
    public void onWebsocketClosing(WebSocket ws, int code, String reason, boolean remote) {
        super.onWebsocketClosing(ws, code, reason, remote);
    }

    @Override
    public void onCloseInitiated(int code, String reason) {
        super.onCloseInitiated(code, reason);
    }

    @Override
    public void onClosing(int code, String reason, boolean remote) {
        super.onClosing(code, reason, remote);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        this.listener.onClose(code, reason, remote);
    }

    @Override
    public void onWebsocketPing(WebSocket ws, Framedata frame) {
        // super keeps the library's default ping handling, and then the listener is told that a
        // frame arrived.
        super.onWebsocketPing(ws, frame);
        this.listener.onFrameReceived();
    }

    @Override
    public void onMessage(String message) {
        this.listener.onTextMessage(message);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        this.listener.onHandshake(handshake);
    }

    @Override
    public void onError(Exception error) {
        this.listener.onError(error);
    }
}
