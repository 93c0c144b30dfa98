/*
 * Forwards an int from the custom ota broadcast to one listener and only logs other actions.
 */
package com.elsavia.film.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listener.OtaListener;

import java.util.Objects;

import app.log.DebugLog;

/**
 * ota广播接受类
 */

public class OtaBroadcastReceiver extends BroadcastReceiver {

    public OtaListener otaListener;

    public void setOtaListener(OtaListener otaListener) {
        this.otaListener = otaListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debugWithTag(getClass().getSimpleName(), "action" + intent.getAction());
        // The value defaults to 1 when the extra is missing; it is read for every action, but only
        // the ota action passes it on, and only if a listener has been set.
        int value = intent.getIntExtra("com.elsavia.film.ui.broadcast.ota.value", 1);
        if (Objects.equals(intent.getAction(), "com.elsavia.film.ui.broadcast.ota")) {
            if (otaListener != null) {
                otaListener.onOtaStateChanged(value);
            }
        }
    }
}
