// Stand-in for the QQ Wallet part of a payment SDK ("com.payment.core") that no registry serves. QQ
// Wallet isn't installed here, so the API it gives reads no result from an intent.
package com.payment.core.api;

import android.app.Activity;

import com.tencent.mobileqq.openpay.api.IOpenApi;

public class QQPayApi {

    public static IOpenApi create(Activity activity) {
        return (intent, listener) -> false;
    }
}
