package com.elsavia.tjpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 回台调起支付模块<br>
 * 1.配置微信的启动id {@link TJPayManager#TJ_PAY_WX_ID}<br>
 * 2.配置微信的商户id {@link TJPayManager#TJ_PARTNER_ID}<br>
 */
public class TJPayManager {

    /**
     * 微信启动Id
     */
    public static String TJ_PAY_WX_ID;
    /**
     * WeChat merchant ID, copied into PayReq.partnerId.
     */
    public static String TJ_PARTNER_ID;

    /**
     * 所有的传的字符串均为JsonObject转化的字符串，需要解析
     *
     * @param context 调用的acitivy
     * @param info    支付信息
     * @param listener 回调
     */
    public static void gotoPay(Activity context, String info, TJPayListener listener) {
        Intent intent = new Intent(context, TjPayActivity.class);
        intent.putExtra("tj_payInfo", info);
        // The listener is static, so only one payment is tracked at a time; a new call replaces
        // it.
        TjPayActivity.listener = listener;
        context.startActivity(intent);
        // No enter animation; TjPayActivity.finish also skips the exit one.
        context.overridePendingTransition(0, 0);
    }
}
