/*
 * Starts a UnionPay payment from the transaction number and pay mode in the extras. It then takes
 * the result in onActivityResult and passes it to the unionpay dispatcher, keyed by that
 * transaction number, before closing.
 */
package com.iflytek.drip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payment.core.util.MainHandler;
import com.payment.core.util.PayLog;

import com.unionpay.UPPayAssistEx;

/**
 * 启动银联支付并分发支付结果。
 */
public class UNPayResultActivity extends Activity {
    // 交易流水号
    public String transactionNumber;
    // 支付方式
    public String payMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        transactionNumber = bundle.getString("tn");
        payMode = bundle.getString("payMode");
        // Payment starts only on first creation, not when the activity is recreated from saved
        // state; posting to the main handler runs it after onCreate returns.
        if (savedInstanceState == null) MainHandler.get().post(
            new Runnable() {
                @Override
                public void run() {
                    UPPayAssistEx.startPay(UNPayResultActivity.this, null, null, transactionNumber, payMode);
                }
            }
        );
        PayLog.d("TAG", "onCreate()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data the method returns early and the activity stays open.
        if (data == null) {
            return;
        }

        PayLog.d("TAG", "onActivityResult() ,resultCode = " + resultCode);

        String respCode = data.getExtras().getString("pay_result");

        com.payment.core.dispatch.result.PayResultDispatcher.get("unionpay").dispatch(transactionNumber, respCode);
        finish();
        PayLog.d("UNPayResultActivity", "pay() UNPay result dispatched");
    }
}
