/*
 * Reports a successful connection, or failure as an integer error code.
 */
package device2;

public interface ConnectionListener {
    void connected();

    void onError(int error);
}
