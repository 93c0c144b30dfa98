/*
 * Demonstrates starting a payment: assign TJPayManager's WeChat app id and merchant id, then call
 * gotoPay with the payment JSON and a listener.
 */
package com.elsavia.tjpay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppId，商户号需要使用TJPayManager进行配置<br>
 * 跳转支付只需要调用跳转方法，传入支付信息，支付回调<br>
 * See {@link TJPayManager#gotoPay}
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /**
         Demo
         支付信息
         */
        String payInfo = "回台返回支付信息";
        //Demo
        TJPayManager.TJ_PAY_WX_ID = "您的微信appid";
        TJPayManager.TJ_PARTNER_ID = "您的微信商户ID";
        // The static ids must be set before this call, because TjPayActivity reads them while
        // building the WeChat request; the callbacks here are left empty.
        TJPayManager.gotoPay(this, payInfo, new TJPayListener() {
            @Override
            public void onSuc() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onError() {

            }
        });
    }
}
