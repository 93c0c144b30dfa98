/*
 * Copies the page-supplied "text" value to the clipboard and shows a toast when it succeeds. Only
 * failures answer the JS callback, each with a small status and message JSON; a successful copy
 * sends nothing back.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import android.text.TextUtils;

import bridge.BridgeCallback;
import app.util.Logger;

import app.common.StringUtils2;

import com.elsavia.film.base.uinew.BaseActivity;

import org.json.JSONObject;

/**
 * 复制到剪贴板处理器
 * 对应 JS 动作：elsavia_copyToClipboard
 */
public class CopyToClipboardHandler implements BridgeHandler {

    public static final String TAG = "e";

    public final BaseActivity<?, ?> activity;

    public CopyToClipboardHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        try {
            JSONObject dataObj = new JSONObject(data);
            // A missing key yields "", which takes the empty-text branch below.
            String text = dataObj.optString("text");

            if (!TextUtils.isEmpty(text)) {
                StringUtils2.copyToClipboard(activity, text);
                activity.showMessage("复制成功");
            } else {
                if (responseCallback != null) {
                    // The error reply is sent only when the page supplied a callback.
                    responseCallback.onResult("{\"status\":\"error\",\"message\":\"text is empty\"}");
                }
            }
        } catch (Exception e) {
            // Catches JSON parse errors as well as anything thrown while copying.
            Logger.error(TAG, "json解析异常：" + e.getMessage());
            if (responseCallback != null) {
                responseCallback.onResult("{\"status\":\"error\",\"message\":\"Copy to clipboard failed\"}");
            }
        }
    }
}
