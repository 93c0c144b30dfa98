// Stand-in for the UnionPay SDK (not served by any registry). The UnionPay app isn't installed here: a
// payment can't start, and the answer is -1 as for a missing payment app.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
