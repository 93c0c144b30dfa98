/*
 * Tells one listener when the system shutdown broadcast arrives, logging each received action
 * first.
 */
package com.elsavia.film.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listener.ShutdownListener;

import app.log.DebugLog;

public class ShutdownBroadcastReceiver extends BroadcastReceiver {
    public ShutdownListener shutdownListener;

    public void setShutdownListener(ShutdownListener shutdownListener) {
        this.shutdownListener = shutdownListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debugWithTag("ShutdownBroadcastReceiver", "shutdown state:" + intent.getAction());
        // Only ACTION_SHUTDOWN reaches the listener, and only once one has been set; other actions
        // are logged and ignored.
        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            if (shutdownListener != null) {
                shutdownListener.onShutdown();
            }
        }
    }
}
