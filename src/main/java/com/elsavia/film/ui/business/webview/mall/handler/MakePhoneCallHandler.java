/*
 * Opens the dialer with the page-supplied "phoneNumber" filled in through ACTION_DIAL, which shows
 * the number without placing the call. A missing number or any failure answers the JS callback
 * with a status and message error JSON; success sends no response.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bridge.BridgeCallback;
import app.util.Logger;

import com.elsavia.film.base.uinew.BaseActivity;

import org.json.JSONObject;

/**
 * 打电话处理器
 * 对应 JS 动作：elsavia_makePhoneCall
 */
public class MakePhoneCallHandler implements BridgeHandler {

    public static final String TAG = "d";

    public final BaseActivity<?, ?> activity;

    public MakePhoneCallHandler(BaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        try {
            JSONObject dataObj = new JSONObject(data);
            String phoneNumber = dataObj.optString("phoneNumber");

            if (!TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is appended after "tel:" as given, with no formatting or checks
                // beyond being non-empty.
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // If no app handles ACTION_DIAL, startActivity throws ActivityNotFoundException,
                // which the catch below reports as a failed call.
                activity.startActivity(intent);
            } else {
                if (responseCallback != null) {
                    responseCallback.onResult("{\"status\":\"error\",\"message\":\"Invalid phone number\"}");
                }
            }
        } catch (Exception e) {
            // Covers JSON parse errors as well as failures to launch the dialer.
            Logger.error(TAG, "json解析异常：" + e.getMessage());
            if (responseCallback != null) {
                responseCallback.onResult("{\"status\":\"error\",\"message\":\"Make phone call failed\"}");
            }
        }
    }
}
