// Stand-in for the WeChat part of a payment SDK ("com.payment.core") that no registry serves: it hands
// on to the WeChat OpenSDK (served), whose API object reads the pay results that WeChat sends back.
package com.payment.core.api;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayApi {

    public static IWXAPI create(Activity activity) {
        return WXAPIFactory.createWXAPI(activity, null);
    }
}
