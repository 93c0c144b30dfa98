package com.elsavia.tjpay;

/**
 * 支付结果回调
 */
public interface TJPayListener {

    //支付成功
    void onSuc();

    //取消支付
    void onCancel();

    //支付失败
    void onFail();

    //支付出错
    void onError();
}
