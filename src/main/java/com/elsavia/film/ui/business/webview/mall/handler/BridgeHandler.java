/*
 * Adapts the bridge's message callback: onMessage logs each incoming payload at debug level, then
 * passes it unchanged to handle, which each implementation supplies.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import bridge.BridgeCallback;
import bridge.JsMessageHandler;
import app.util.Logger;

public interface BridgeHandler extends JsMessageHandler {
    @Override
    default void onMessage(String data, BridgeCallback responseCallback) {
        Logger.debug("BaseBridgeHandler", "APP收到JS发送的消息->" + data);
        handle(data, responseCallback);
    }

    void handle(String data, BridgeCallback responseCallback);
}
