/*
 * Reports errors, connection state, disconnect details, reconnects, and each text received or
 * sent.
 */
package app.subtitle2;

public interface WebSocketCallback {
    void onError(Exception e);

    void onConnectionState(boolean isConnected);

    void onDisconnect(int code, String reason, boolean remote);

    void onReceive(String text);

    void onReconnect();

    void onSend(String text);
}
