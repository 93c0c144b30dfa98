/*
 * Handles the result intent by passing it to an IWXAPI with this activity as event handler, then
 * finishes at once; onNewIntent does the same for an instance that is already running.
 */
package com.iflytek.drip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payment.core.util.PayLog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调的基类。
 */
public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayLog.d("WXPayEntryBaseActivity", "onCreate()");

        wxApi = com.payment.core.api.WXPayApi.create(this);
        wxApi.handleIntent(getIntent(), this);

        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayLog.d("WXPayEntryBaseActivity", "onNewIntent()");

        setIntent(intent);
        // setIntent comes first, so getIntent reflects the intent being handled.
        wxApi.handleIntent(intent, this);

        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged; nothing else is done with them.
        PayLog.d("WXPayEntryBaseActivity", "onReq() baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayLog.d("WXPayEntryBaseActivity", "onResp() baseResp = " + baseResp);
        PayResp payResp;
        // Only payment responses are dispatched; any other BaseResp type is just logged.
        if (baseResp instanceof PayResp) {
            payResp = (PayResp)baseResp;
            PayLog.d("WXPayEntryBaseActivity", "onResp() payResp = " + payResp);
            // 分发支付结果
            com.payment.core.dispatch.result.PayResultDispatcher.get("wxpay").dispatch(payResp.prepayId, payResp);
            PayLog.d("WXPayEntryBaseActivity", "onResp() payResp dispatched");
        }
    }

}
