/*
 * Receives SocketClient's events: handshake, text messages, errors, close details, and each ping
 * received.
 */
package app.subtitle2;

import org.java_websocket.handshake.ServerHandshake;

public interface SocketListener {
    void onFrameReceived();
    void onClose(int code, String reason, boolean remote);
    void onTextMessage(String message);
    void onError(Exception e);
    void onHandshake(ServerHandshake handshake);
}
