/*
 * Base type that ShareWebSocketManager queues and dispatches to the socket by subclass.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import androidx.annotation.Keep;

@Keep
class ShareMessage {
    // IO 通讯间传递的封装模型
    public ShareMessage() {
    }
}
