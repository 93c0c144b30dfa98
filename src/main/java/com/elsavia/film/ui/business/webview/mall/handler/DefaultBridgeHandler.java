/*
 * Serves as the bridge's default handler: handle ignores the data and never answers the callback,
 * so a page waiting for a reply gets none.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import bridge.BridgeCallback;

import com.elsavia.film.base.uinew.BaseActivity;

/**
 * 默认处理器
 */
public class DefaultBridgeHandler implements BridgeHandler  {

    public final BaseActivity<?, ?> activity;

    public DefaultBridgeHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        // 默认不处理
    }
}
