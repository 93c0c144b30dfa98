/*
 * Receives the payment result intent, hands it to an IOpenApi with this activity as listener, and
 * closes right away, on first creation and on a new intent alike.
 */
package com.iflytek.drip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payment.core.api.QQPayApi;
import com.payment.core.util.PayLog;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;

/**
 * 接收QQ支付结果，将Intent交给IOpenApi处理后关闭。
 */
public class QQPayResultActivity extends Activity implements IOpenApiListener {

    public IOpenApi openApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayLog.d("QQPayResultActivity", "onCreate()");

        openApi = QQPayApi.create(this);
        openApi.handleIntent(getIntent(), this);

        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayLog.d("QQPayResultActivity", "onNewIntent()");

        // setIntent makes getIntent return this latest intent instead of the one that created the
        // activity.
        setIntent(intent);
        openApi.handleIntent(intent, this);

        finish();
    }

}
