// Stand-in for the log of a payment SDK ("com.payment.core") that no registry serves: Android's log.
package com.payment.core.util;

import android.util.Log;

public class PayLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
