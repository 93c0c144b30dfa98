// Stand-in for the main-thread handler of a payment SDK ("com.payment.core") that no registry serves.
package com.payment.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler get() {
        return HANDLER;
    }
}
