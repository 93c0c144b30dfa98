/*
 * Callback told when the share connection drops or comes up.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

public interface ConnectionStateListener {
    /**
     * @param disconnected 是否已断开连接
     */
    void onConnectionChanged(boolean disconnected);
}
