/*
 * Logs the account out through AccountManager2 whenever the page asks, ignoring the payload and
 * sending nothing to the callback.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import app.account.AccountManager2;
import bridge.BridgeCallback;

/**
 * 不需要回调
 * 对应  JS 动作：elsavia_logout
 */
public class LogoutHandler implements BridgeHandler {
    @Override
    public void handle(String data, BridgeCallback responseCallback) {
       AccountManager2.getInstance().logout();
    }
}
