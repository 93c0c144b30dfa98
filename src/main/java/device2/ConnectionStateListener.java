/*
 * Reports a connection coming up, or a disconnect with error code and status.
 */
package device2;

public interface ConnectionStateListener {
    void onDisconnected(int errorCode, int status);

    void onConnected();
}
