/*
 * Answers the page with the current login entity from UnifiedLoginManager, serialized by
 * JsonParser; when no response callback is given, nothing is read or sent.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import bridge.BridgeCallback;

import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import json.JsonParser;

/**
 * 获取登录信息处理器
 * 对应 JS 动作：elsavia_getLoginInfo
 */
public class GetLoginInfoHandler implements BridgeHandler {
    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        if (responseCallback != null) {
            OneKeyLoginResponseEntity entity = UnifiedLoginManager.getLoginEntity();
            responseCallback.onResult(new JsonParser().toJson(entity));
        }
    }
}
